/*
 * Base for libGDX screens: subclasses supply the stage through getStage, and this class clears the
 * frame, draws and updates that stage, and wires input. A hidden backStage with an ExtendViewport
 * of at least 768x1024 receives input first so back and escape reach onBackKeyPress; it is never
 * drawn, but its viewport supplies the scale ratios used by the absolute helpers. The layout
 * overloads all funnel into one method that positions, and for some flag pairs stretches, an actor
 * against anchors or the stage edges.
 */
package vpoint.tuananh.SuperFarmer.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import vpoint.tuananh.SuperFarmer.Game.MyGame;
import vpoint.tuananh.SuperFarmer.Game.MyStage;

public abstract class AbstractScreen implements Screen {
	// Screen-space layout
	public final static int ALIGN_LEFT = 1;
	/**
	 * Each flag occupies its own bit so flags combine with |, e.g. ALIGN_LEFT | ALIGN_TOP is 9.
	 */
	public final static int ALIGN_RIGHT = 2;
	public final static int ALIGN_TOP = 8;
	public final static int ALIGN_BOTTOM = 4;
	public final static int ALIGN_CENTER_X = (1 << 4);
	public final static int ALIGN_CENTER_Y = (1 << 9);
	// Relative layout

	public final static int ALIGN_LEFT_OF = (1 << 5);
	public final static int ALIGN_BELOW = (1 << 6);
	public final static int ALIGN_ABOVE = (1 << 7);
	public final static int ALIGN_RIGHT_OF = (1 << 8);
	/**
	 * Sets both center bits, 16 + 512 = 528, so layout centers on an axis only when no other flag
	 * for that axis matches first.
	 */
	public final static int ALIGN_CENTER = (1 << 9) + (1 << 4);
	protected TextureAtlas uiAtlas;


	BitmapFont font=new BitmapFont();
	SpriteBatch batch=new SpriteBatch();
	protected MyGame game = MyGame.getInstance();
	/**
	 * Returns true for BACK and ESCAPE so those events stop here; other keys go to the normal
	 * Stage handling.
	 */
	private Stage backStage = new Stage(new ExtendViewport(768, 1024)) {
		@Override
		public boolean keyDown(int keycode) {
			if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
				onBackKeyPress();
				return true;
			}
			return super.keyDown(keycode);
		}
	};
	protected InputMultiplexer inputProcessor = new InputMultiplexer();

	public void layout(Actor moving,Stage stage,Actor fixed,Actor fixed1,Actor fixed2,
					   Actor fixed3,Actor fixed4, int position ,  float padding) {
		layout(moving, stage, fixed, fixed1, fixed2, fixed3,fixed4, position , padding , padding , padding , padding);

	}


	public void layout(Actor moving,Stage stage,Actor fixed,Actor fixed1,Actor fixed2,
					   Actor fixed3,Actor fixed4, int position) {
		layout(moving, stage, fixed,fixed1,fixed2,fixed3,fixed4, position ,  0f , 0f , 0f , 0f );

	}



	/**
	 * Passes the single anchor for all five anchor roles.
	 */
	public void layout(Actor moving,Stage stage,Actor anchor, int position ,  float paddingLeft , float paddingTop , float paddingRight , float paddingBottom) {
		layout(moving, stage, anchor, anchor, anchor, anchor, anchor, position , paddingLeft , paddingTop , paddingRight , paddingBottom );
	}
	public void layout(Actor moving,Stage stage,Actor anchor, int position ,  float padding) {
		layout(moving, stage, anchor, anchor, anchor, anchor, anchor, position , padding , padding , padding , padding );
	}
	public void layout(Actor moving,Stage stage,Actor anchor, int position) {
		layout(moving, stage, anchor, anchor, anchor, anchor, anchor, position , 0f , 0f , 0f , 0f );
	}
	// fixed = left anchor, fixed1 = top anchor, fixed2 = right anchor, fixed3 = bottom anchor, fixed4 = center anchor
	public void layout(Actor moving,Stage stage,Actor fixed,Actor fixed1,Actor fixed2,
			Actor fixed3,Actor fixed4, int position , float paddingLeft , float paddingTop , float paddingRight , float paddingBottom ) {
		// Horizontal and vertical placement are decided independently, each by the first matching
		// branch, so LEFT beats CENTER_X. A null anchor means the stage edge. Pairs giving both
		// edges set the size: LEFT|RIGHT with no anchors, stage width 768 and padding 10 gives min
		// 10, max 758, width 748, x 10. LEFT_OF and BELOW place the actor past the anchor's left
		// or bottom edge, RIGHT_OF and ABOVE past its right or top edge; with null anchors the
		// actor lands fully outside the stage.
		boolean left = (position & ALIGN_LEFT) == ALIGN_LEFT, top = (position & ALIGN_TOP) == ALIGN_TOP, right = (position & ALIGN_RIGHT) == ALIGN_RIGHT, bottom = (position & ALIGN_BOTTOM) == ALIGN_BOTTOM, leftOf = (position & ALIGN_LEFT_OF) == ALIGN_LEFT_OF, rightOf = (position & ALIGN_RIGHT_OF) == ALIGN_RIGHT_OF, below = (position & ALIGN_BELOW) == ALIGN_BELOW, above = (position & ALIGN_ABOVE) == ALIGN_ABOVE, centerX = (position & ALIGN_CENTER_X) == ALIGN_CENTER_X, centerY = (position & ALIGN_CENTER_Y) == ALIGN_CENTER_Y;

		if (left && right) {
			float min = (fixed == null ? paddingLeft : fixed.getX() + paddingLeft);
			float max = (fixed2 == null ? stage.getWidth() - paddingRight : fixed2.getRight() - paddingRight);
			moving.setWidth(max - min);
			moving.setX(min);
		} else if (left && leftOf) {
			float min = (fixed == null ? paddingLeft : fixed.getX() + paddingLeft);
			float max = (fixed2 == null ? -paddingRight : fixed2.getX() - paddingRight);
			moving.setWidth(max - min);
			moving.setX(min);
		} else if (rightOf && right) {
			float min = (fixed == null ? stage.getWidth() + paddingLeft : fixed.getRight() + paddingLeft);
			float max = (fixed2 == null ? stage.getWidth() - paddingRight : fixed2.getRight() - paddingRight);
			moving.setWidth(max - min);
			moving.setX(min);
		} else if (rightOf && leftOf) {
			float min = (fixed == null ? stage.getWidth() + paddingLeft : fixed.getRight() + paddingLeft);
			float max = (fixed2 == null ? -paddingRight : fixed2.getX() - paddingRight);
			moving.setWidth(max - min);
			moving.setX(min);
		} else if (left) {
			if (fixed == null)
				moving.setX(paddingLeft);
			else
				moving.setX(fixed.getX() + paddingLeft);
		} else if (right) {
			if (fixed2 == null)
				moving.setX(stage.getWidth() - paddingRight - moving.getWidth());
			else
				moving.setX(fixed2.getRight() - paddingRight  - moving.getWidth());
		} else if (leftOf) {
			if (fixed2 == null)
				moving.setX(-paddingRight - moving.getWidth());
			else
				moving.setX(fixed2.getX() - paddingRight - moving.getWidth());
		} else if (rightOf) {
			if (fixed == null)
				moving.setX(stage.getWidth() + paddingLeft);
			else
				moving.setX(fixed.getRight() + paddingLeft);
		} else if (centerX) {
			if (fixed4 == null)
				moving.setX((stage.getWidth() - moving.getWidth()) / 2);
			else
				moving.setX(fixed4.getX() + (fixed4.getWidth() - moving.getWidth()) / 2);
		}
		// libGDX y grows upward, so top alignment uses getTop minus the actor's height while
		// bottom uses y directly.
		if (bottom && top) {
			float min = (fixed3 == null ? paddingBottom : fixed3.getY() + paddingBottom);
			float max = (fixed1 == null ? stage.getHeight() - paddingTop : fixed1.getTop() - paddingTop);
			moving.setHeight(max - min);

			moving.setY(min);
		} else if (bottom && below) {
			float min = (fixed3 == null ? paddingBottom : fixed3.getY() + paddingBottom);
			float max = (fixed1 == null ? -paddingTop : fixed1.getY() - paddingTop);
			moving.setHeight(max - min);
			moving.setY(min);
		} else if (above && top) {
			float min = (fixed3 == null ? stage.getHeight() + paddingBottom : fixed3.getTop() + paddingBottom);
			float max = (fixed1 == null ? stage.getHeight() - paddingTop : fixed1.getTop() - paddingTop);
			moving.setHeight(max - min);
			moving.setY(min);
		} else if (above && below) {
			float min = (fixed3 == null ? stage.getHeight() + paddingBottom : fixed3.getTop() + paddingBottom);
			float max = (fixed1 == null ? -paddingTop : fixed1.getY() - paddingTop);
			moving.setHeight(max - min);
			moving.setY(min);
		} else if (bottom) {
			if (fixed3 == null)
				moving.setY(paddingBottom);
			else
				moving.setY(fixed3.getY() + paddingBottom);
		} else if (top) {
			if (fixed1 == null)
				moving.setY(stage.getHeight() - paddingTop - moving.getHeight());
			else
				moving.setY(fixed1.getTop() - paddingTop - moving.getHeight());
		} else if (above) {
			if (fixed3 == null)
				moving.setY(stage.getHeight() + paddingBottom);
			else
				moving.setY(fixed3.getTop() + paddingBottom);
		} else if (below) {
			if (fixed1 == null)
				moving.setY(-paddingTop - moving.getHeight());
			else
				moving.setY(fixed1.getY() - paddingTop  - moving.getHeight());
		} else if (centerY) {
			if (fixed4 == null)
				moving.setY((stage.getHeight() - moving.getHeight()) / 2);
			else
				moving.setY(fixed4.getY() + (fixed4.getHeight() - moving.getHeight()) / 2);
		}

	}
	/**
	 * Treats x and y as points in the 768x1024 design space, scales them by how far the backStage
	 * world exceeds that minimum, and centers the actor there; with world width 1024, ratioW is
	 * 1024/768 and x 384 maps to 512 minus half the actor width.
	 */
	public void absolute(Actor element, float x, float y){
		ExtendViewport ev = (ExtendViewport) backStage.getViewport();
		float ratioW = ev.getWorldWidth() / ev.getMinWorldWidth();
		float ratioH = ev.getWorldHeight() / ev.getMinWorldHeight();
		element.setPosition(x*ratioW-element.getWidth()/2, y*ratioH-element.getHeight()/2);
	}
	public float absoluteX(float x){
		ExtendViewport ev = (ExtendViewport) backStage.getViewport();
		float ratioW = ev.getWorldWidth() / ev.getMinWorldWidth();
		return x*ratioW;
	}
	public float absoluteY(float y){
		ExtendViewport ev = (ExtendViewport) backStage.getViewport();
		float ratioH = ev.getWorldHeight() / ev.getMinWorldHeight();
		return y*ratioH;
	}
	/**
	 * Returns a fraction of the actor's width, or of the stage width when the actor is null; 0.25
	 * of a 768-wide stage is 192.
	 */
	public float percentX(Stage stage,Actor x, float percentX) {
		return ((x == null) ? stage.getWidth() * percentX : x.getWidth() * percentX);
	}
	public float percentY(Stage stage,Actor y, float percentY) {
		return ((y == null) ? stage.getHeight() * percentY : y.getHeight() * percentY);
	}

	/**
	 * Called from backStage on BACK or ESCAPE; does nothing unless a subclass overrides it.
	 */
	protected void onBackKeyPress() {
	}


	public abstract MyStage getStage();

	/**
	 * Clears to white, then draws before act, so changes made by actions in this frame appear on
	 * the next one; with a null stage only the cleared screen shows.
	 */
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (getStage() != null) {
			getStage().draw();
			getStage().act(delta);
		}
	}

	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		// Clearing first keeps repeated show calls from stacking processors; backStage goes before
		// the subclass stage because InputMultiplexer offers events in order and stops at the
		// first processor that returns true, which is how back and escape are intercepted.
		inputProcessor.clear();
		inputProcessor.addProcessor(backStage);
		MyStage st = getStage();
		if (st != null)
			inputProcessor.addProcessor(st);
		Gdx.input.setInputProcessor(inputProcessor);
		// Catching the back key stops Android from handling it itself, so it reaches
		// backStage.keyDown.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Releases the font, batch and backStage created by this class; the stage from getStage is
		// not disposed here.
		font.dispose();
		batch.dispose();
		backStage.dispose();
	}

}
