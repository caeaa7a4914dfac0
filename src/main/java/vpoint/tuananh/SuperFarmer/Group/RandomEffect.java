/*
 * Picks the board tile numbers where each special effect sits for a match, for layout typeGame 1,
 * 2 or 3. Each random* method fills fixed slots of its array with MathUtils.random(a, b), which
 * includes both ends, so most slots choose among one or two neighbouring tiles. Slots a layout
 * doesn't use keep their earlier value, which is 0 on a new instance. Only randomFlower reads the
 * board, which is taken from PlayGame.board when the object is built.
 */
package vpoint.tuananh.SuperFarmer.Group;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;

import vpoint.tuananh.SuperFarmer.Logic.Board;
import vpoint.tuananh.SuperFarmer.Screen.PlayGame;

public class RandomEffect extends Group {

    public int[] mCannon;
    public int[] mSpiderWeb;
    public int[] mLookTile;
    public int[] mBoxingHand;
    public int[] mFlower;
    public int[] mStar;
    public int mFrozen;
    /**
     * This captures PlayGame.board at construction; a board assigned later is not seen here.
     */
    Board board = PlayGame.board;

    public RandomEffect() {
        // Each array is sized to the largest count of slots that layout 3 fills.
        mCannon = new int[9];
        mSpiderWeb = new int[10];
        mLookTile = new int[2];
        mBoxingHand = new int[2];
        mFlower = new int[2];
        mStar = new int[5];
    }

    /**
     * Layout 1 fills slots 0 to 4, layout 2 adds 5 and 6, and layout 3 adds 5 to 8. A range such
     * as (47, 47) always yields 47.
     */
    public void randomCannon(int typeGame) {
        mCannon[0] = MathUtils.random(9, 10);
        mCannon[1] = MathUtils.random(14, 16);
        mCannon[2] = MathUtils.random(22, 23);
        mCannon[3] = MathUtils.random(47, 47);
        mCannon[4] = MathUtils.random(40, 41);
        switch (typeGame) {
            case 1:
                break;
            case 2:
                mCannon[5] = MathUtils.random(33, 34);
                mCannon[6] = MathUtils.random(61, 61);
                break;
            case 3:
                mCannon[5] = MathUtils.random(33, 34);
                mCannon[6] = MathUtils.random(61, 62);
                mCannon[7] = MathUtils.random(74, 74);
                mCannon[8] = MathUtils.random(70, 70);
                break;
        }
    }

    /**
     * Every layout fills slots 0 to 4. Layout 3 also overwrites slot 1 with 21, and the 28 to 29
     * pick moves to slot 8.
     */
    public void randomSpiderWeb(int typeGame) {
        mSpiderWeb[0] = MathUtils.random(17, 18);
        mSpiderWeb[2] = MathUtils.random(44, 45);
        mSpiderWeb[3] = MathUtils.random(53, 54);
        mSpiderWeb[1] = MathUtils.random(28, 29);

        switch (typeGame) {
            case 1:
                mSpiderWeb[4] = MathUtils.random(60, 61);
                break;
            case 2:
                mSpiderWeb[4] = MathUtils.random(59, 60);
                mSpiderWeb[5] = MathUtils.random(68, 69);
                mSpiderWeb[6] = MathUtils.random(73, 74);
                break;
            case 3:
                mSpiderWeb[4] = MathUtils.random(59, 60);
                mSpiderWeb[5] = MathUtils.random(68, 69);
                mSpiderWeb[6] = MathUtils.random(73, 73);
                mSpiderWeb[7] = MathUtils.random(85, 85);
                mSpiderWeb[1] = MathUtils.random(21, 21);
                mSpiderWeb[8] = MathUtils.random(28, 29);
                mSpiderWeb[9] = MathUtils.random(81, 82);
                break;
        }
    }

    /**
     * The two lock tiles are chosen as a pair, either 56 with 67 or 7 with 66; layout 1 fills only
     * slot 0.
     */
    public void randomLockTile(int typeGame) {
        switch (typeGame) {
            case 1:
                int x = MathUtils.random(1, 2);
                if (x == 1) {
                    mLookTile[0] = 56;
                } else if (x == 2) {
                    mLookTile[0] = 7;
                }
                break;
            case 2:
            case 3:
                int xk = MathUtils.random(1, 2);

                if (xk == 1) {
                    mLookTile[0] = 56;
                    mLookTile[1] = 67;
                } else if (xk == 2) {
                    mLookTile[0] = 7;
                    mLookTile[1] = 66;
                }
                break;
        }
    }

    /**
     * The frozen tile is fixed at 42 for every layout.
     */
    public void randomFrozen() {
        mFrozen = 42;
    }

    /**
     * In layouts 1 and 2 a draw of 1 to 3 sends the single boxing hand to 48 or 49 one time in
     * three and to 35 or 36 otherwise; layout 3 places both.
     */
    public void randomBoxingHand(int typeGame) {
        switch (typeGame) {
            case 1:
            case 2:
                int random = MathUtils.random(1, 3);
                if (random == 1) {
                    mBoxingHand[0] = MathUtils.random(48, 49);
                } else {
                    mBoxingHand[0] = MathUtils.random(35, 36);
                }
                break;

            case 3:
                mBoxingHand[0] = MathUtils.random(35, 36);
                mBoxingHand[1] = MathUtils.random(48, 49);
                break;
        }

    }

    /**
     * Layout 1 leaves mFlower untouched. Layout 2 chooses one of two zones with equal odds and
     * redraws within that zone until the board field there has type 0. Layout 3 uses 27 and 83 or
     * 84 without checking the board.
     */
    public void randomFlower(int typeGame) {
        int kv[] = new int[2];
        int random = MathUtils.random(0, 1);
        for (int i = 0; i < 2; i++) {
            kv[i] = -1;
        }

        switch (typeGame) {
            case 2:
                if (random == 0) {
                    kv[0] = MathUtils.random(25, 36);
                } else {
                    kv[0] = MathUtils.random(40, 45);
                }
                // keep rolling until the flower lands on a plain field
                while (board.field[kv[0]].getFieldType() != 0) {
                    if (random == 0) {
                        kv[0] = MathUtils.random(25, 36);
                    } else {
                        kv[0] = MathUtils.random(40, 45);
                    }
                }

                mFlower[0] = kv[0];
                break;
            case 3:
                kv[0] = MathUtils.random(27, 27);
                kv[1] = MathUtils.random(83, 84);
                mFlower[0] = kv[0];
                mFlower[1] = kv[1];
                break;
        }
    }

    /**
     * Every layout fills slots 0 to 2; layout 2 adds 71, and layout 3 adds 71 plus 86 or 87.
     */
    public void randomStar(int typeGame) {
        mStar[0] = MathUtils.random(57, 58);
        mStar[1] = MathUtils.random(2, 3);
        mStar[2] = MathUtils.random(31, 32);

        switch (typeGame) {
            case 1:
                break;
            case 2:
                mStar[3] = MathUtils.random(71, 71);
                break;
            case 3:
                mStar[3] = MathUtils.random(71, 71);
                mStar[4] = MathUtils.random(86, 87);
                break;
        }
    }
}
