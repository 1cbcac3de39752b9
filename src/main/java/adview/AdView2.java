/*
 * Hosts at most one child view and centers it inside its own bounds. Measurement takes the size
 * from that child, or from the pixel dimensions of the configured ad size when there is no visible
 * child. Both onMeasure and onLayout look only at child index 0, so any further children are
 * neither measured nor placed.
 */
package adview;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public final class AdView2 extends ViewGroup {
    protected AdView2() {
        super(null);
    }

    @Override // android.view.ViewGroup
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A missing or GONE child is not laid out.
        View childAt = getChildAt(0);
        if (childAt != null && childAt.getVisibility() != View.GONE) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // center the child inside the view
            int childLeft = ((right - left) - measuredWidth) / 2;
            // Both offsets use this view's own size (right - left, bottom - top), so the child is
            // placed in local coordinates. Integer division rounds toward zero: for example,
            // height 100 and child 51 gives top 24, which leaves 25 pixels below. A child larger
            // than the view gets a negative offset and overflows on both sides.
            int childTop = ((bottom - top) - measuredHeight) / 2;
            childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        int width;
        View childAt = getChildAt(0);
        // Without a visible child, the size comes from getAdSize converted to pixels for the
        // current context. If getAdSize returns null or throws NullPointerException, both
        // dimensions fall back to 0.
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            int adHeight = 0;
            AdSize adSize = null;
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                Log.e("Ads", "Unable to retrieve ad size.", e);
            }
            if (adSize != null) {
                Context context = getContext();
                int adWidth = adSize.getWidthInPixels(context);
                adHeight = adSize.getHeightInPixels(context);
                height = adHeight;
                width = adWidth;
            } else {
                height = 0;
                width = 0;
            }
        } else {
            // measureChild passes this view's specs, minus padding, to the child, and the child's
            // measured size then becomes the wanted size.
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            height = childAt.getMeasuredHeight();
        }
        // The wanted size is first raised to the suggested minimum, then resolveSize fits it to
        // the parent's spec. EXACTLY takes the spec size, AT_MOST caps at it, and UNSPECIFIED
        // keeps the wanted value; for example, wanted 320 under AT_MOST 300 gives 300.
        int maxWidth = Math.max(width, getSuggestedMinimumWidth());
        int maxHeight = Math.max(height, getSuggestedMinimumHeight());
        setMeasuredDimension(View.resolveSize(maxWidth, widthMeasureSpec), View.resolveSize(maxHeight, heightMeasureSpec));
    }

    @RecentlyNonNull
    public AdListener getAdListener() {
        throw null;
    }

    @RecentlyNullable
    public AdSize getAdSize() {
        throw null;
    }

    @RecentlyNonNull
    public String getAdUnitId() {
        throw null;
    }

    public void setAdListener(@RecentlyNonNull AdListener adListener) {
        throw null;
    }

    public void setAdSize(@RecentlyNonNull AdSize adSize) {
        throw null;
    }

    public void setAdUnitId(@RecentlyNonNull String adUnitId) {
        throw null;
    }
}
