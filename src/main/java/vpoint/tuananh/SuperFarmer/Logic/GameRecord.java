/*
 * Carries the data of one game as plain get/set properties: an id, start and end dates kept as
 * strings, a difficulty label, and the winner as both a name and a numeric id. IAction's save,
 * update and list methods take or return instances, so storage is decided by whatever implements
 * that interface.
 */
package vpoint.tuananh.SuperFarmer.Logic;

public class GameRecord {
    private int gameID;
    private String  dateStart;
    private String difficult;
    private String dateEnd;
    private String winner;
    private int idwinner;

    public String getDifficult() {
        return difficult;
    }

    public void setDifficult(String difficult) {
        this.difficult = difficult;
    }

    public String getDateStart() {
        return dateStart;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public String getWinner() {
        return winner;
    }

    public int getGameID() {
        return gameID;
    }

    public int getIdwinner() {
        return idwinner;
    }

    public void setIdwinner(int idwinner) {
        this.idwinner = idwinner;
    }

    public void setGameID(int gameID) {
        this.gameID = gameID;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }
}
