package com.dalrovio.solutions.android.commoncode.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

/**
 * View that saves its own state in a {@link android.os.Bundle}, stored next to the
 * superclass state, and restores it from there.
 */
public abstract class StatefulView extends View {

    /**
     * No attributes are applied; init still runs.
     */
    public StatefulView(Context context) {
        super(context);
        init();
    }

    public StatefulView(Context context, AttributeSet attrs, int[] styleable) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, styleable);
        // applyAttributes runs before init, so init can rely on the XML values.
        applyAttributes(arr);
        arr.recycle();
        init();
    }

    @Override
    protected final void onRestoreInstanceState(Parcelable state) {
        // Both save and restore are final, so the state here is always the Bundle built in
        // onSaveInstanceState.
        Bundle bundle = (Bundle) state;
        Bundle myState = bundle.getParcelable("this");
        // saveState may return null; restoreState is then skipped.
        if (myState != null) restoreState(myState);

        // The superclass state comes back under "super", the same key used when saving.
        super.onRestoreInstanceState(bundle.getParcelable("super"));
    }

    @Override
    protected final Parcelable onSaveInstanceState() {
        Bundle myState = saveState();
        Parcelable superState = super.onSaveInstanceState();

        Bundle bundle = new Bundle();
        bundle.putParcelable("super", superState);
        bundle.putParcelable("this", myState);
        return bundle;
    }

    /**
     * Use this method to populate the Bundle you would like saved.
     */
    protected abstract Bundle saveState();

    /**
     * @param attributes
     * @see {@link #StatefulView(Context, AttributeSet, int[])}
     */
    protected abstract void applyAttributes(TypedArray attributes);

    protected abstract void restoreState(Bundle savedValues);

    /**
     * Initialize properties. This gets called __after__ any XML attributes have been
     * applied.
     */
    protected abstract void init();
}
