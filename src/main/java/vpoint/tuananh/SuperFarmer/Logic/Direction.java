package vpoint.tuananh.SuperFarmer.Logic;

/**
 * Direction of a swipe in the new game popup.
 */
public enum Direction {
    /**
     * Only these four directions; there are no diagonals.
     */
    UP, DOWN, LEFT, RIGHT
}
