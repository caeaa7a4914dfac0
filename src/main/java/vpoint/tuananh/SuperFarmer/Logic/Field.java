/*
 * Holds one board cell: an integer type code, an extra integer exposed through getK and setK, and
 * an x position that Board sets to the cell's index after building it.
 */
package vpoint.tuananh.SuperFarmer.Logic;

public class Field {
    // type =-1 finish game|1 =start game|2=cannon|3=spiderweb|4=looktile|5=frozen|6=boxinghand|7=Flower|8=star|0=buttom|-2=idle square
    private int fieldType =0,extra = 0;
    private int xPosition = 0;
    public Field(){
        fieldType = 0;
        extra = 0;
        xPosition = 0;
    }
    public Field( int position){
        setXPosition(position);
    }
    /**
     * xPosition keeps its initial 0 here; callers set it separately through setXPosition.
     */
    public Field( int type,int ex){
        fieldType = type;
        extra = ex;
    }
    public int getK() {
        return extra;
    }

    public void setK(int extra) {
        this.extra = extra;
    }

    public void setFieldType(int fieldType){
        this.fieldType = fieldType;
    }

    public int getFieldType() {
        return fieldType;
    }

    public int getXPosition() {
        return xPosition;
    }

    public void setXPosition( int position){
        this.xPosition = position;
    }
}
