/*
 * Linear layout manager that only adds a back reference to a HomeRowRunnable; its layout behaviour
 * is LinearLayoutManager's, set by orientation and reverseLayout.
 */
package app.details.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class SecondRowLayoutManager extends LinearLayoutManager {
    public final HomeRowRunnable owner;

    public SecondRowLayoutManager(HomeRowRunnable owner, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.owner = owner;
    }
}
