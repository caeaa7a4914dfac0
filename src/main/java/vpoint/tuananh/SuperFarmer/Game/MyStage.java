package vpoint.tuananh.SuperFarmer.Game;

/**
 * The stage every screen and popup draws on: a DragDropStage sized to the game's design
 * resolution.
 */
public class MyStage extends DragDropStage {
    public MyStage(MyGame game) {
        // Sized from the game's assumed width and height, not from the screen's.
        super(game.assumeWidth, game.assumeHeight);
    }
}
