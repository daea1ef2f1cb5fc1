/*
 * Collects state specs and their matching shape models in parallel arrays for StateListShape.
 * reset must run before addState, because the no-argument constructor leaves the arrays null.
 * stateCount marks how many slots are filled, and the arrays grow by 10 when full. StateListShape
 * copies the four corner parser fields as they are.
 */
package app.shape;

import android.util.StateSet;

public final class StateListBuilder {
    public int stateCount;
    public CornerStateParser bottomLeft;
    public CornerStateParser bottomRight;
    public ShapeAppearanceModel defaultShape;
    public int[][] stateSpecs;
    public ShapeAppearanceModel[] shapes;

    public CornerStateParser topLeft;
    public CornerStateParser topRight;

    public StateListBuilder() {
    }

    /**
     * Begins with a wildcard entry that matches every state, so this shape becomes the default.
     */
    public StateListBuilder(ShapeAppearanceModel defaultShape) {
        reset();
        addState(StateSet.WILD_CARD, defaultShape);
    }

    public final void addState(int[] stateSpec, ShapeAppearanceModel shapeAppearanceModel) {
        int stateCount = this.stateCount;
        // The first entry, or any later entry with an empty spec, replaces the default.
        if (stateCount == 0 || stateSpec.length == 0) {
            this.defaultShape = shapeAppearanceModel;
        }
        int[][] specs = this.stateSpecs;
        // For example, the 11th entry at capacity 10 gives capacity 20 and keeps the first 10
        // entries.
        if (stateCount >= specs.length) {
            int newCapacity = stateCount + 10;
            int[][] newSpecs = new int[newCapacity][];
            System.arraycopy(specs, 0, newSpecs, 0, stateCount);
            this.stateSpecs = newSpecs;
            ShapeAppearanceModel[] newShapes = new ShapeAppearanceModel[newCapacity];
            System.arraycopy(this.shapes, 0, newShapes, 0, stateCount);
            this.shapes = newShapes;
        }
        int[][] currentSpecs = this.stateSpecs;
        int index = this.stateCount;
        currentSpecs[index] = stateSpec;
        this.shapes[index] = shapeAppearanceModel;
        this.stateCount = index + 1;
    }

    public final void reset() {
        // Sets a new empty default and arrays of capacity 10; stateCount is left unchanged.
        this.defaultShape = new ShapeAppearanceModel();
        this.stateSpecs = new int[10][];
        this.shapes = new ShapeAppearanceModel[10];
    }

}
