/*
 * Builds a linear track of Field cells whose length depends on the key given at construction, and
 * prints their type codes to standard output. The constructor only sizes the array and leaves
 * every slot null, so creation must run before showField or users of getField read any element.
 * The array is public and getField returns it directly, so callers share the same Field objects.
 */
package vpoint.tuananh.SuperFarmer.Logic;

public class Board {
    private int row=0;
    private int key;
    public Field[] field ;

    /**
     * Keys 1, 2 and 3 give 64, 77 and 90 cells; any other key leaves row at 0 and allocates an
     * empty array.
     */
    public Board(int k){
        key = k;
        switch (k){
            case 1:row = 64;
                break;
            case 2:row = 77;
                break;
            case 3:row = 90;
                break;
        }
        field = new Field[row];
    }
    /**
     * All cells start as type -2, then indices 0 to 62 are set the same way for every key; key 1
     * puts type -1 at 63, while keys 2 and 3 fill type 0 up to the next-to-last index and put type
     * 1 in the last one (76 or 89).
     */
    public void creation(){
        int i;
        for(i=0;i<row;i++){
            field[i] = new Field(-2,0);
        }
        field[0] = new Field(1,1);
        for( i=1;i<=10;i++){
            field[i] = new Field(0,0);
        }
        // 2x2 inner square
        field[11] = new Field(0,0);field[12] = new Field(0,0);field[13] = new Field(0,0);
        //inner space
        for( i=14;i<=23;i++){
            field[i] = new Field(0,0);
        }
        // 2x2 inner square
        field[24] = new Field(0,0);field[25] = new Field(0,0);field[26] = new Field(0,0);
        //inner space
        for( i=27;i<=36;i++){
            field[i] = new Field(0,0);
        }
        // 2x2 inner square
        field[37] = new Field(0,0);field[38] = new Field(0,0);field[39] = new Field(0,0);
        //inner space
        for( i=40;i<=49;i++){
            field[i] = new Field(0,0);
        }
        // 2x2 inner square
        field[50] = new Field(0,0);field[51] = new Field(0,0);field[52] = new Field(0,0);
        //inner space
        for( i=53;i<=62;i++){
            field[i] = new Field(0,0);
        }
        if (key ==1)
            field[63] = new Field(-1,0); // finish
        else if(key ==2) {
            // 2x2 inner square
            field[63] = new Field(0,0);field[64] = new Field(0,0);field[65] = new Field(0,0);
            //inner space
            for( i=66;i<=75;i++){
                field[i] = new Field(0,0);
            }
            field[76] = new Field(1,0);

        }
        else if(key ==3){
            // 2x2 inner square
            field[63] = new Field(0,0);field[64] = new Field(0,0);field[65] = new Field(0,0);
            //inner space
            for( i=66;i<=75;i++){
                field[i] = new Field(0,0);
            }

            // 2x2 inner square
            field[76] = new Field(0,0);field[77] = new Field(0,0);field[78] = new Field(0,0);
            //inner space
            for( i=79;i<=88;i++){
                field[i] = new Field(0,0);
            }
            field[89] = new Field(1,0);

        }
        // The two-argument Field constructor leaves xPosition at 0, so this pass is what ties each
        // cell's position to its index, e.g. field[30] gets 30.
        for(i=0;i<row;i++){
            field[i].setXPosition(i);
        }

    }
    public Field[] getField(){
        return field;
    }

    /**
     * A line break is printed before each of indices 11-14, 24-27, 37-40 and 50-53, so 11, 12 and
     * 13 print alone and 14 to 23 share one line; indices 64 and above are not printed.
     */
    public void showField(){
        for(int i=0;i<row;i++){
            if(i<11){
                System.out.print(" "+field[i].getFieldType());
            }else if(i<15){
                System.out.println("  ");
                System.out.print(" "+field[i].getFieldType());
            }else if(i<24){
                System.out.print(" "+field[i].getFieldType());
            }else if(i<28){
                System.out.println("  ");
                System.out.print(" "+field[i].getFieldType());
            }else if(i<37){
                System.out.print(" "+field[i].getFieldType());
            }else if(i<41){
                System.out.println("  ");
                System.out.print(" "+field[i].getFieldType());
            }else if(i<50){
                System.out.print(" "+field[i].getFieldType());
            }else if(i<54){
                System.out.println("  ");
                System.out.print(" "+field[i].getFieldType());
            }else if(i<64){
                System.out.print(" "+field[i].getFieldType());
            }
        }
        System.out.println();
    }

}
