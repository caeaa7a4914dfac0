/*
 * A player piece: a main image showing a human or CPU avatar, plus a second CPU image placed 22
 * units higher that starts hidden and is not shown by this class. setIcon swaps the main image and
 * records which avatar is shown, and setVitri and getVitri store the piece's board index without
 * moving the actor.
 */
package vpoint.tuananh.SuperFarmer.Actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Picese extends Group {
	TextureAtlas uiAtlas;
	TextureRegionDrawable mHuman1;
	TextureRegionDrawable mHuman2;
	TextureRegionDrawable mHuman3;
	TextureRegionDrawable mHuman4;
	TextureRegionDrawable mHuman5;
	TextureRegionDrawable mCPU1;
	TextureRegionDrawable mCPU2;
	TextureRegionDrawable mCPU3;
	Image picese;
	Image CPU;
	Image bg;
	int icon = 0; // đại diện cho icon đang có
	int x=0 ; //vị trí đang đứng trên board;
	int id;
	public Picese(TextureAtlas uiAtlas) {
		this.uiAtlas = uiAtlas;
		mHuman1 = new TextureRegionDrawable(uiAtlas.findRegion("icon_human1"));
		mHuman2 = new TextureRegionDrawable(uiAtlas.findRegion("icon_human2"));
		mHuman3 = new TextureRegionDrawable(uiAtlas.findRegion("icon_human3"));
		mHuman4 = new TextureRegionDrawable(uiAtlas.findRegion("icon_human4"));
		mHuman5 = new TextureRegionDrawable(uiAtlas.findRegion("icon_none"));

		mCPU1 = new TextureRegionDrawable(uiAtlas.findRegion("icon_cpu1"));
		mCPU2 = new TextureRegionDrawable(uiAtlas.findRegion("icon_cpu2"));
		mCPU3 = new TextureRegionDrawable(uiAtlas.findRegion("icon_cpu3"));
	
		picese = new Image (mHuman1);
		addActor(picese);
		
		CPU = new Image(mCPU1);
		addActor(CPU);
		
		// The overlay is placed relative to the main image's origin, so setSizeIcon does not move
		// or resize it.
		CPU.setPosition(picese.getX(), picese.getY()+22);
		CPU.setVisible(false);
		setSize(picese.getWidth(), picese.getHeight());
	}
	/**
	 * Only the main image and the group are resized. The CPU overlay keeps its atlas size.
	 */
	public void setSizeIcon (float width ,float height){
		picese.setSize(width, height);
		setSize(width, height);		
	}
	/**
	 * Codes 1 to 4 select human avatars, 5 to 7 CPU avatars and 8 the empty icon. Any other code
	 * leaves both the image and the recorded code unchanged.
	 */
	public void setIcon (int k){
		switch (k) {
		case 1:
			picese.setDrawable(mHuman1);
			icon =1 ;
			break;
		case 2:
			picese.setDrawable(mHuman2);
			icon = 2;
			break;
		case 3:
			picese.setDrawable(mHuman3);
			icon =3;
			break;
		case 4:
			picese.setDrawable(mHuman4);
			icon = 4;
			break;
		case 5:
			picese.setDrawable(mCPU1);
			icon =5;
			break;
		case 6:
			picese.setDrawable(mCPU2);
			icon = 6;
			break;
		case 7:
			picese.setDrawable(mCPU3);
			icon =7 ;
			break;
		case 8:
			picese.setDrawable(mHuman5);
			icon = 8;//theo tu nha 5 la none

		default:
			break;
		}
	}
	/**
	 * Returns 0 until setIcon is first called, even though the piece already shows the first human
	 * image.
	 */
	public int getIcon (){
		return icon;
	}
	public void setVitri (int x){
		this.x= x;
	}
	public int getVitri (){
		return x;
	}
}
