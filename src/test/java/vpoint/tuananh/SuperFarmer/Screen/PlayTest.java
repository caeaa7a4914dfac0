/*
 * Plays turns with queued dice. A move passes the turn unless the roll is 6, CPUs roll for
 * themselves, and each item tile changes the move as checked. Positions are set with setVitri
 * before a roll, so the piece lands exactly on a tile. Each rollDice waits long enough for the
 * move and the tile's effect.
 */
package vpoint.tuananh.SuperFarmer.Screen;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import org.junit.Test;

public class PlayTest extends HeadlessGame {

    @Test
    public void aRollMovesThePieceAndPassesTheTurnButASixKeepsIt() {
        PlayGame play = twoHumans();
        rollDice(play, 4, 5);
        assertEquals(4, PlayGame.player[0].getVitri());
        // nextTurn counts players from 1, so 2 means player[1].
        assertEquals(2, PlayGame.nextTurn);

        // A 6 keeps the turn with the second player, whose next roll of 1 passes it back.
        rollDice(play, 6, 7);
        assertEquals(6, PlayGame.player[1].getVitri());
        assertEquals(2, PlayGame.nextTurn);
        rollDice(play, 1, 4);
        assertEquals(7, PlayGame.player[1].getVitri());
        assertEquals(1, PlayGame.nextTurn);
    }

    @Test
    public void cpusTakeTheirTurnsByThemselves() {
        tap(openNewGame().Start);
        PlayGame play = (PlayGame) screen();
        // Three values: the human's 4, then the two CPUs' 5 and 4, which they throw by themselves
        // during the 25 s. Afterwards the dice can be tapped again.
        roll(4, 5, 4);
        tap(play.sucsac);
        advance(25);
        assertEquals(5, PlayGame.player[1].getVitri());
        assertEquals(4, PlayGame.player[2].getVitri());
        assertEquals(1, PlayGame.nextTurn);
        assertEquals(Touchable.enabled, play.sucsac.getTouchable());
    }

    @Test
    public void itemTilesChangeTheMove() {
        PlayGame play = twoHumans();
        int cannon = PlayGame.mCannon[0];
        PlayGame.player[0].setVitri(cannon - 1);
        rollDice(play, 1, 10);
        // The cannon adds cannonJump[0]; below, the web takes off webBack[0].
        assertEquals(cannon + PlayGame.cannonJump[0], PlayGame.player[0].getVitri());
        assertEquals(2, PlayGame.nextTurn);

        play = twoHumans();
        int web = PlayGame.mSpiderWeb[0];
        PlayGame.player[0].setVitri(web - 1);
        rollDice(play, 1, 8);
        assertEquals(web - PlayGame.webBack[0], PlayGame.player[0].getVitri());

        play = twoHumans();
        int star = PlayGame.mStar[1];
        // From 0, rolling mStar[1] lands on that star. The turn stays with player 1, whose next
        // roll of 1 goes on from the star.
        rollDice(play, star, 6);
        assertEquals(1, PlayGame.nextTurn);
        rollDice(play, 1, 4);
        assertEquals(star + 1, PlayGame.player[0].getVitri());

        play = twoHumans();
        int hand = PlayGame.mBoxingHand[0];
        PlayGame.player[1].setVitri(hand);
        PlayGame.player[0].setVitri(hand - 1);
        // On Easy, landing on the boxing hand the other piece holds knocks that piece back 3.
        rollDice(play, 1, 6);
        assertEquals(hand, PlayGame.player[0].getVitri());
        assertEquals(hand - 3, PlayGame.player[1].getVitri());

        play = twoHumans(2);
        int first = PlayGame.mBoxingHand[0], second = PlayGame.mBoxingHand[1];
        PlayGame.player[1].setVitri(first);
        PlayGame.player[0].setVitri(second - 1);
        // On Hard, with player 1 on the first boxing hand, landing on the second leaves player 1
        // where it is, and the turn passes.
        rollDice(play, 1, 6);
        assertEquals(second, PlayGame.player[0].getVitri());
        assertEquals(first, PlayGame.player[1].getVitri());
        assertEquals(2, PlayGame.nextTurn);

        play = twoHumans();
        PlayGame.player[0].setVitri(37);
        PlayGame.player[1].setVitri(40);
        rollDice(play, 2, 5);
        rollDice(play, 2, 5);
        // Player 0 goes 37 to 39, then player 1 lands on mFrozen. After that, player 0's roll of 4
        // leaves it on 39, and the turn still passes.
        assertEquals(PlayGame.mFrozen, PlayGame.player[1].getVitri());
        rollDice(play, 4, 5);
        assertEquals(39, PlayGame.player[0].getVitri());
        assertEquals(2, PlayGame.nextTurn);

        play = twoHumans(1);
        int flower = PlayGame.mFlower[0];
        PlayGame.player[0].setVitri(flower - 1);
        rollDice(play, 1, 8);
        // Given time for the flower's effect, the piece goes back to 0.
        assertEquals(0, PlayGame.player[0].getVitri());
    }

    @Test
    public void aLockTileHoldsThePieceUntilAOneOrASix() {
        PlayGame play = twoHumans();
        int lock = PlayGame.mLookTile[0];
        PlayGame.player[0].setVitri(lock - 2);
        // A roll of 2 lands on the lock, and the other player's 4 passes the turn back.
        rollDice(play, 2, 4);
        assertEquals(lock, PlayGame.player[0].getVitri());
        rollDice(play, 4, 5);

        // A 3 leaves the piece on the lock and passes the turn.
        rollDice(play, 3, 5);
        assertEquals(lock, PlayGame.player[0].getVitri());
        assertEquals(2, PlayGame.nextTurn);
        rollDice(play, 1, 4);

        // After the other player's 1, a 1 frees the piece to lock + 1.
        rollDice(play, 1, 4);
        assertEquals(lock + 1, PlayGame.player[0].getVitri());
    }
}
