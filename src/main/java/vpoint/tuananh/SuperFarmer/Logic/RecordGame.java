/*
 * Holds a snapshot of a game session as public fields plus accessors: game type, number of
 * players, per-player icon and position slots, arrays of positions for each item kind, a single
 * frozen value, the current turn and kcDichuyen. Indexed getters and setters read or write one
 * slot and throw ArrayIndexOutOfBoundsException outside each array's size, while the array setters
 * replace the whole array. checkRecord is static, so one value is shared by every instance.
 */
package vpoint.tuananh.SuperFarmer.Logic;

public class RecordGame {
    private int gameID;
    public int typeGame;
    public int PlayNumber;
    /**
     * Four slots, indexed 0 to 3 through getIconPlayer and setIconPlayer; vitri uses the same
     * four-slot indexing.
     */
    public int[] iconPlayer = new int[4];
    public int[] vitri = new int[4];
    public int[] mCannon = new int[9];
    public int[] mSpiderWeb = new int[10];
    public int[] mLookTile = new int[2];
    public int mFrozen;
    public int[] mBoxingHand = new int[2];
    public int[] mFlower = new int[2];
    public int[] mStar = new int[5];
    public  int kcDichuyen = 0;

    public int getKcDichuyen() {
        return kcDichuyen;
    }

    public void setKcDichuyen(int kcDichuyen) {
        this.kcDichuyen = kcDichuyen;
    }

    public int getGameID() {
        return gameID;
    }

    public void setGameID(int gameID) {
        this.gameID = gameID;
    }

    public int getVitri(int index) {
        return vitri[index];
    }

    public void setVitri(int index,int position) {
        this.vitri[index] = position;
    }

    public int getmCannon(int index) {
        return mCannon[index];
    }

    /**
     * Stores the caller's array reference without copying, so later changes to that array show up
     * here, and a shorter array narrows the valid index range of getmCannon; the other array
     * setters behave the same way.
     */
    public void setmCannon(int[] mCannon) {
        this.mCannon = mCannon;
    }

    public int getmSpiderWeb(int index) {
        return mSpiderWeb[index];
    }

    public void setmSpiderWeb(int[] mSpiderWeb) {
        this.mSpiderWeb = mSpiderWeb;
    }

    public int getmLookTile(int index) {
        return mLookTile[index];
    }

    public void setmLookTile(int[] mLookTile) {
        this.mLookTile = mLookTile;
    }

    public int getmFrozen() {
        return mFrozen;
    }

    public void setmFrozen(int mFrozen) {
        this.mFrozen = mFrozen;
    }

    public int getmBoxingHand(int index) {
        return mBoxingHand[index];
    }

    public void setmBoxingHand(int[] mBoxingHand) {
        this.mBoxingHand = mBoxingHand;
    }

    public int getmFlower(int index) {
        return mFlower[index];
    }

    public void setmFlower(int[] mFlower) {
        this.mFlower = mFlower;
    }

    public int getmStar(int index) {
        return mStar[index];
    }

    public void setmStar(int[] mStar) {
        this.mStar = mStar;
    }

    public int getIconPlayer(int index) {
        return iconPlayer[index];
    }

    public void setIconPlayer(int index,int icon){
        iconPlayer[index] = icon;
    }
    public void setTypeGame(int type){
        typeGame = type;
    }
    public int getTypeGame(){
        return typeGame;
    }
    public void setPlayNumber(int number){
        PlayNumber = number;
    }
    public int getPlayNumber(){
        return PlayNumber;
    }
    public void setTurn(int t){
        turn = t;
    }
    public int getTurn(){
        return turn;
    }
    public int turn;
    public static int checkRecord = 0;

    public RecordGame(){
    }

}
