/*
 * A scene2d Group that draws one board cell as a single Image and lets its texture be recoloured
 * later. The three-argument constructor loads all twenty-one drawables from the atlas up front,
 * then picks the initial shape from k: 0 for the start circle, 1 for a square, 2 to 4 for bottom,
 * middle and top corners. setColor then swaps the image among the five colour variants of a shape.
 * The single-argument constructor only stores the Field and builds no image, so setColor and
 * sizing depend on the three-argument form.
 */
package vpoint.tuananh.SuperFarmer.Actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vpoint.tuananh.SuperFarmer.Logic.Field;

public class BoardPlay extends Group {
	TextureAtlas uiAtlas;
	int type;
	float x,y;
	/**
	 * Suffixes 1 to 5 follow the region names: orange, green, brown, pink, yellow. The tens digit
	 * gives the shape, 1 for square and 2 to 4 for bottom, middle and top corners.
	 */
	TextureRegionDrawable type11;
	TextureRegionDrawable type12;
	TextureRegionDrawable type13;
	TextureRegionDrawable type14;
	TextureRegionDrawable type15;
	
	TextureRegionDrawable start;
	
	TextureRegionDrawable type21;
	TextureRegionDrawable type22;
	TextureRegionDrawable type23;
	TextureRegionDrawable type24;
	TextureRegionDrawable type25;
	
	TextureRegionDrawable type31;
	TextureRegionDrawable type32;
	TextureRegionDrawable type33;
	TextureRegionDrawable type34;
	TextureRegionDrawable type35;
	
	TextureRegionDrawable type41;
	TextureRegionDrawable type42;
	TextureRegionDrawable type43;
	TextureRegionDrawable type44;
	TextureRegionDrawable type45;
	
	Image boardplay;
	int colorID;
    int victory;
	/**
	 * This default Field is replaced by the one passed to either constructor.
	 */
	public Field field= new Field();
	
	Color c0,c1,c2,c3,c4,c5;
	public BoardPlay (TextureAtlas uiAtlas,Field field, int k){
		this.uiAtlas = uiAtlas;
		this.field = field; 
		type=k;
		type11 =  new TextureRegionDrawable(uiAtlas.findRegion("board_square_1_orange"));
		type12 =  new TextureRegionDrawable(uiAtlas.findRegion("board_square_2_green")); 
		type13 =  new TextureRegionDrawable(uiAtlas.findRegion("board_square_3_brown"));
		type14 =  new TextureRegionDrawable(uiAtlas.findRegion("board_square_4_pink"));
		type15 =  new TextureRegionDrawable(uiAtlas.findRegion("board_square_5_yellow"));	
		
		start =  new TextureRegionDrawable(uiAtlas.findRegion("board_circle_stay"));
		
		type21 = new TextureRegionDrawable(uiAtlas.findRegion("board_corner_bottom_1_organce"));
		type22 = new TextureRegionDrawable(uiAtlas.findRegion("board_corner_bottom_2_green"));
		type23 = new TextureRegionDrawable(uiAtlas.findRegion("board_corner_bottom_3_brown"));
		type24 = new TextureRegionDrawable(uiAtlas.findRegion("board_corner_bottom_4_pink"));
		type25 = new TextureRegionDrawable(uiAtlas.findRegion("board_corner_bottom_5_yellow"));
		
		type31 = new TextureRegionDrawable(uiAtlas.findRegion("board_corner_middler_1_orange"));
		type32 = new TextureRegionDrawable(uiAtlas.findRegion("board_corner_middler_2_green"));
		type33 = new TextureRegionDrawable(uiAtlas.findRegion("board_corner_middler_3_brown"));
		type34 = new TextureRegionDrawable(uiAtlas.findRegion("board_corner_middler_4_pink"));
		type35 = new TextureRegionDrawable(uiAtlas.findRegion("board_corner_middler_5_yellow"));
		
		type41 = new TextureRegionDrawable(uiAtlas.findRegion("board_corner_top_1_orange"));
		type42 = new TextureRegionDrawable(uiAtlas.findRegion("board_corner_top_2_green"));
		type43 = new TextureRegionDrawable(uiAtlas.findRegion("board_corner_top_3_brow"));
		type44 = new TextureRegionDrawable(uiAtlas.findRegion("board_corner_top_4_pink"));
		type45 = new TextureRegionDrawable(uiAtlas.findRegion("board_corner_top_5_yellow"));
		// Each shape starts in its orange variant, suffix 1. Any k other than 0 to 4 creates no
		// image.
		switch (type) {
		case 0:
			boardplay = new Image(start);
			break;
		case 1:
			boardplay = new Image(type11);
			break;
		case 2:
			boardplay = new Image(type21);
			break;
		case 3:
			boardplay = new Image(type31);
			break;
		case 4:
			boardplay = new Image(type41);
			break;
		

		default:
			break;
		}		
		// The group takes the image's size, so its bounds and layout match the texture.
		setSize(boardplay.getWidth(),boardplay.getHeight());
		addActor(boardplay);
	}
	public BoardPlay (Field field){
		this.field = field;
	}
	/**
	 * k1 chooses the shape row and k2 the colour. k2 values 1 to 4 select suffixes 1 to 4, and k2
	 * 0 selects suffix 5, yellow. For example, setColor(3, 0) shows type35, the yellow middle
	 * corner. A k1 outside 1 to 4, including the start circle 0, or a k2 outside 0 to 4, leaves
	 * the current texture unchanged.
	 */
	public void setColor (int k1,int k2){
		//k1: type, k2: color
				switch (k1) {
		        case 1:
		        	if (k2 == 1){
		        	boardplay.setDrawable(type11);
		        	}else if(k2 == 2) {
		        		boardplay.setDrawable(type12);
		        	}else if (k2 ==3){
		        			boardplay.setDrawable(type13);
		        	}else if(k2 == 4){
	                     boardplay.setDrawable(type14);
		        	}else if( k2 == 0){
		        		boardplay.setDrawable(type15);
		        		}
		        	break;

		        case 2:
		        	if (k2 == 1){
			        	boardplay.setDrawable(type21);
			        	}else if(k2 == 2) {
			        		boardplay.setDrawable(type22);
			        	}else if (k2 ==3){
			        			boardplay.setDrawable(type23);
			        	}else if(k2 == 4){
		                     boardplay.setDrawable(type24);
			        	}else if( k2 == 0){
			        		boardplay.setDrawable(type25);
			        		}
			        	break;
		        case 3:
		        	if (k2 == 1){
			        	boardplay.setDrawable(type31);
			        	}else if(k2 == 2) {
			        		boardplay.setDrawable(type32);
			        	}else if (k2 ==3){
			        			boardplay.setDrawable(type33);
			        	}else if(k2 == 4){
		                     boardplay.setDrawable(type34);
			        	}else if( k2 == 0){
			        		boardplay.setDrawable(type35);
			        		}
			        	break;
			
		        case 4:
		        	
		        	if (k2 == 1){
			        	boardplay.setDrawable(type41);
			        	}else if(k2 == 2) {
			        		boardplay.setDrawable(type42);
			        	}else if (k2 ==3){
			        			boardplay.setDrawable(type43);
			        	}else if(k2 == 4){
		                     boardplay.setDrawable(type44);
			        	}else if( k2 == 0){
			        		boardplay.setDrawable(type45);
			        		}
			        	break;
		       

		        default:
		        	
		            break;
		    }
				
		
	}
	
	public Field getField() {
		return field;
	}
	
	
	public void setField(Field field) {
		this.field = field;
	}
	
}
