/*
 * A menu button drawn as a fixed background image with a smaller icon centred on it. The
 * constructor chooses the icon from type: 1 music, 2 sound, 3 statistics, 4 help, 5 back, 6
 * replay. setIcon later swaps the icon, mainly to toggle music and sound between their on and off
 * images.
 */
package vpoint.tuananh.SuperFarmer.Actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class IconButton extends Group {
	TextureAtlas uiAtlas;
	public int type;
	TextureRegionDrawable mMusic1;
	TextureRegionDrawable mMusic2;
	TextureRegionDrawable mSound1;
	TextureRegionDrawable mSound2;
	TextureRegionDrawable mHelp;
	TextureRegionDrawable mStatistic;
	TextureRegionDrawable mBack;
	TextureRegionDrawable mReset;
	Image iconButton;
	Image icon;
	public IconButton (TextureAtlas uiAtlas, int type){
		this.uiAtlas = uiAtlas;
		this.type = type;
		mMusic1 =  new TextureRegionDrawable(uiAtlas.findRegion("btn_music"));
		mMusic2 =  new TextureRegionDrawable(uiAtlas.findRegion("btn_music_off"));
		mSound1 =  new TextureRegionDrawable(uiAtlas.findRegion("btn_sound"));
		mSound2 =  new TextureRegionDrawable(uiAtlas.findRegion("btn_sound_off"));
		mHelp =  new TextureRegionDrawable(uiAtlas.findRegion("btn_help"));
		mStatistic =  new TextureRegionDrawable(uiAtlas.findRegion("btn_statistic"));
		mBack =  new TextureRegionDrawable(uiAtlas.findRegion("item_back"));
		mReset =  new TextureRegionDrawable(uiAtlas.findRegion("item_replay"));
		
		iconButton = new Image (uiAtlas.findRegion("btn_normal"));
		addActor(iconButton);
		
		setSize(iconButton.getWidth(), iconButton.getHeight());
		
		switch (type) {
		case 1:
			icon = new Image(mMusic1);
			break;
		case 2:
			icon = new Image(mSound1);
			break;
		case 3:
			icon = new Image(mStatistic);
			break;
		case 4:
			icon = new Image(mHelp);
			break;
		case 5:
			icon = new Image(mBack);
			break;
		case 6:
			icon = new Image(mReset);
			break;
			

		default:
			break;
		}
		
		 // This centres the icon on the background. For example, with a 100-wide background and a
		 // 60-wide icon, x = 0 + (100 - 60) / 2 = 20.
		 icon.setPosition(iconButton.getX()+(iconButton.getWidth()-icon.getWidth())/2,
	                iconButton.getY()+(iconButton.getHeight()-icon.getHeight())/2);
		 
		 addActor(icon);
	}
	/**
	 * k1 names the icon kind, and k2 is 0 for on and 1 for off, but only for music (1) and sound
	 * (2). Any other k2 leaves those unchanged, kinds 3 to 6 ignore k2, and k1 is not checked
	 * against this button's own type.
	 */
	public void setIcon (int k1,int k2){
		
		switch (k1) {
		case 1:
			if (k2 ==0 ){
				icon.setDrawable(mMusic1);
			}else if(k2==1) {
				icon.setDrawable(mMusic2);
			}
			break;
		case 2:
			if (k2 == 0){
				icon.setDrawable(mSound1);
			}else if (k2 == 1){
				icon.setDrawable(mSound2);
			}
			break;
		case 3:
			icon.setDrawable(mStatistic);
			break;
		case 4:
			icon.setDrawable(mHelp);
			break;
		case 5:
			icon.setDrawable(mBack);
			break;
		case 6:
			icon.setDrawable(mReset);
			break;
			

		default:
			break;
		}
	}
	
	
}
