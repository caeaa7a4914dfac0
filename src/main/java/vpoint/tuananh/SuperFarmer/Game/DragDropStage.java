/*
 * A scene2d Stage on an ExtendViewport that lets named actors be dragged. touchDown picks the
 * named actor under the touch, touchDragged moves it with the pointer, and touchUp prints its
 * final position and releases it. The picked actor lives in prev, shared by the three handlers,
 * and each handler still passes the event on to the normal Stage handling.
 */
package vpoint.tuananh.SuperFarmer.Game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class DragDropStage extends Stage{
    /**
     * Actor being dragged; null when no drag is active.
     */
    private Actor prev;
    private Vector2 tmp = new Vector2();
    public DragDropStage(float assumeWidth, float assumeHeight) {
        super(new ExtendViewport(assumeWidth,assumeHeight));
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        tmp.set(screenX,screenY);
        // Converts screen pixels, whose y grows downward, into stage units before hit testing.
        tmp.set(screenToStageCoordinates(tmp));
        Actor hit = hit(tmp.x,tmp.y,true);

        if(hit!=null)
            System.out.println("hit: "+hit+","+hit.getName());
        // Only actors with a name become draggable; unnamed hits are just printed.
        if(hit!=null && hit.getName()!=null) {

            System.out.println("down: " + hit);
            prev = hit;
        }
        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {

        if(prev!=null) {
            tmp.set(screenX,screenY);
            tmp.set(screenToStageCoordinates(tmp));
            // Subtracting the origin keeps the actor's origin under the finger, e.g. origin
            // (10,10) and touch (100,200) place it at (90,190).
            prev.setPosition(tmp.x-prev.getOriginX(),tmp.y-prev.getOriginY());
        }
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        if(prev!=null) {
            System.out.println("Position: "+prev.getName()+": "+prev.getX()+","+prev.getY());
            prev = null;
        }
        return super.touchUp(screenX, screenY, pointer, button);
    }
}
