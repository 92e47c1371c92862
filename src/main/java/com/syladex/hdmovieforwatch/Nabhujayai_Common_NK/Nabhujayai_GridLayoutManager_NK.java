package com.syladex.hdmovieforwatch.Nabhujayai_Common_NK;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class Nabhujayai_GridLayoutManager_NK extends GridLayoutManager {

    public Nabhujayai_GridLayoutManager_NK(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Runs the grid's own candidate search; if it finds a view, focus moves
     * to the position reached by the grid delta instead.
     *
     * @param focused   获得焦点的布局View
     * @param direction 焦点变化的方向（DOWN/UP/LEFT/RIGHT）
     * */
    @Override
    public View a(View focused, int direction, RecyclerView.p_2 recycler, RecyclerView.u state) {
        //focusedChild就是获得焦点的view
        final View focusedChild = c(focused);
        View nextFocus;
        search: {
            if (focusedChild != null) {
                GridLayoutManager.b_2 lp = (GridLayoutManager.b_2) focusedChild.getLayoutParams();
                int focusSpanStart = lp.e;
                // Span ranges are half-open [start, start + size). For example, span index 2 with
                // size 2 covers [2, 4).
                int focusSpanEnd = lp.f + focusSpanStart;
                N();
                View fromView;
                if (e() != 0) {
                    int layoutDirection = i(direction);
                    if (layoutDirection != Integer.MIN_VALUE) {
                        F();
                        F();
                        // Lays out ahead by a third of u.g(); for example, 900 gives 300.
                        a(layoutDirection, (int) (u.g() * 0.33333334F), false, state);
                        LinearLayoutManager.c_2 layoutState = this.t;
                        layoutState.g = Integer.MIN_VALUE;
                        layoutState.a = false;
                        a(recycler, layoutState, state, true);
                        if (layoutDirection == -1) {
                            if (x_2) {
                                fromView = h(recycler, state);
                            } else {
                                fromView = f(recycler, state);
                            }
                        } else if (x_2) {
                            fromView = f(recycler, state);
                        } else {
                            fromView = h(recycler, state);
                        }
                        View edgeChild;
                        if (layoutDirection == -1) {
                            edgeChild = J();
                        } else {
                            edgeChild = I();
                        }
                        if (edgeChild.hasFocusable()) {
                            if (fromView != null) {
                                fromView = edgeChild;
                            } else {
                                fromView = null;
                            }
                        }
                    } else {
                        fromView = null;
                    }
                } else {
                    fromView = null;
                }
                if (fromView != null) {
                    int index;
                    int step;
                    int end;
                    // Walks children from last to first when "layout direction is forward" differs
                    // from x_2. Otherwise it walks from first to last.
                    if ((i(direction) == 1 != x_2 ? 1 : 0) != 0) {
                        index = e() - 1;
                        end = -1;
                        step = -1;
                    } else {
                        end = e();
                        index = 0;
                        step = 1;
                    }
                    int preferLastSpan;
                    if (s == 1 && L()) {
                        preferLastSpan = 1;
                    } else {
                        preferLastSpan = 0;
                    }
                    int startSpanGroup = a(recycler, state, index);
                    int focusableSpanIndex = -1;
                    View focusableCandidate = null;
                    int focusableOverlap = 0;
                    View unfocusableCandidate = null;
                    int unfocusableOverlap = 0;
                    int unfocusableSpanIndex = -1;
                    for (; index != end; index += step) {
                        int spanGroup = a(recycler, state, index);
                        nextFocus = c(index);
                        if (nextFocus == focusedChild) {
                            break;
                        }
                        // A focusable child in another span group ends the scan, but only once a
                        // focusable candidate has been found.
                        if (nextFocus.hasFocusable() && spanGroup != startSpanGroup) {
                            if (focusableCandidate != null) {
                                break;
                            }
                        } else {
                            GridLayoutManager.b_2 candidateLp = (GridLayoutManager.b_2) nextFocus.getLayoutParams();
                            int candidateStart = candidateLp.e;
                            int candidateEnd = candidateLp.f + candidateStart;
                            // A focusable child covering exactly the focused span range ends the
                            // search at once, with nextFocus already holding it.
                            if (nextFocus.hasFocusable() && candidateStart == focusSpanStart && candidateEnd == focusSpanEnd) {
                                break search;
                            }
                            int assign;
                            // The first focusable child, or the first unfocusable one while no
                            // focusable child is held, is taken without comparison. Later children
                            // replace it only with a larger overlap, or with an equal overlap on
                            // the side preferLastSpan picks.
                            if ((!nextFocus.hasFocusable() || focusableCandidate != null) && (nextFocus.hasFocusable() || unfocusableCandidate != null)) {
                                int max = Math.max(candidateStart, focusSpanStart);
                                // Overlap of the two span ranges. For example, focused [1, 3) and
                                // candidate [2, 4) give min(4, 3) - max(2, 1) = 1.
                                int overlap = Math.min(candidateEnd, focusSpanEnd) - max;
                                if (nextFocus.hasFocusable()) {
                                    if (overlap > focusableOverlap || overlap == focusableOverlap && preferLastSpan == (candidateStart > focusableSpanIndex ? 1 : 0)) {
                                        assign = 1;
                                    } else {
                                        assign = 0;
                                    }
                                } else if (focusableCandidate == null) {
                                    int isAfter = 0;
                                    if (a(nextFocus, false, true)) {
                                        if (overlap > unfocusableOverlap) {
                                            assign = 1;
                                        } else if (overlap == unfocusableOverlap) {
                                            if (candidateStart > unfocusableSpanIndex) {
                                                isAfter = 1;
                                            }
                                            if (preferLastSpan == isAfter) {
                                                assign = 1;
                                            } else {
                                                assign = 0;
                                            }
                                        } else {
                                            assign = 0;
                                        }
                                    } else {
                                        assign = 0;
                                    }
                                } else {
                                    assign = 0;
                                }
                            } else {
                                assign = 1;
                            }
                            if (assign != 0) {
                                if (nextFocus.hasFocusable()) {
                                    focusableSpanIndex = candidateLp.e;
                                    focusableOverlap = Math.min(candidateEnd, focusSpanEnd) - Math.max(candidateStart, focusSpanStart);
                                    focusableCandidate = nextFocus;
                                } else {
                                    unfocusableSpanIndex = candidateLp.e;
                                    unfocusableOverlap = Math.min(candidateEnd, focusSpanEnd) - Math.max(candidateStart, focusSpanStart);
                                    unfocusableCandidate = nextFocus;
                                }
                            }
                        }
                    }
                    // A focusable candidate always wins over an unfocusable one.
                    nextFocus = focusableCandidate != null ? focusableCandidate : unfocusableCandidate;
                } else {
                    nextFocus = null;
                }
            } else {
                nextFocus = null;
            }
        }
        if (nextFocus == null) {
            return null;
        }
        // The search result only decides whether focus moves at all. The view returned is looked
        // up by the position getNextPosition computes.
        return b(getNextPosition(l(focused), direction));
    }

    /**
     * Position reached from pos in the given direction; stays at pos when
     * a single step would leave the current row.
     */
    public int getNextPosition(int pos, int direction) {
        int delta = getDirectionDelta(direction);
        int span = P();
        boolean outOfRange = true;
        if (Math.abs(delta) == 1) {
            // Column after a one-step move. For example, pos 5 with span 3 and delta +1 gives 5 %
            // 3 + 1 = 3, which is outside [0, 3), so pos stays 5.
            int spanIndex = pos % span + delta;
            if (spanIndex >= 0 && spanIndex < span) {
                outOfRange = false;
            }
        } else {
            int newPos = pos + delta;
            if (newPos >= 0 || newPos < span) {
                outOfRange = false;
            }
        }
        return (outOfRange ? pos : pos + delta);
    }

    /**
     * Based on direction and orientation
     * determine whether to move in total position or within
     * the current span depending on the direction change.
     *
     * @param direction
     * @return horizontal and vertical delta = spanCount*directionChange or delta = directionChange
     */
    public int getDirectionDelta(int direction) {
        int span = P();
        int orientation = K();
        // Up and down move a whole row in a vertical grid and one item in a horizontal grid; left
        // and right are the reverse. With span 4 in a vertical grid, FOCUS_DOWN gives +4. Any
        // other direction gives 0, so getNextPosition returns pos unchanged.
        if(orientation == VERTICAL){
            switch (direction) {
                case View.FOCUS_UP:
                    return -span;
                case View.FOCUS_DOWN:
                    return span;
                case View.FOCUS_RIGHT:
                    return + 1;
                case View.FOCUS_LEFT:
                    return - 1;
                default:
                    return 0;
            }
        }else if(orientation == HORIZONTAL){
            switch (direction) {
                case View.FOCUS_UP:
                    return - 1;
                case View.FOCUS_DOWN:
                    return + 1;
                case View.FOCUS_RIGHT:
                    return span;
                case View.FOCUS_LEFT:
                    return -span;
                default:
                    return 0;
            }
        }
        return 0;
    }
}
