/*
 * A LinearLayoutManager for the home screen's first row that also keeps the HomeLoadCallback that
 * created it; its layout behaviour is unchanged.
 */
package app.details.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class FirstRowLayoutManager extends LinearLayoutManager {
    public final HomeLoadCallback owner;

    public FirstRowLayoutManager(HomeLoadCallback owner, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.owner = owner;
    }
}
