/*
 * Stand-in for the recyclerview-flexibledivider library, which is not served to this build: a
 * working decoration that draws a horizontal line of the given colour between rows, inset by the
 * given margins.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int leftMargin;
    private final int rightMargin;
    private final int height;

    private HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(ContextCompat.getColor(builder.context, builder.colorResId));
        leftMargin = builder.context.getResources().getDimensionPixelSize(builder.leftMarginResId);
        rightMargin = builder.context.getResources().getDimensionPixelSize(builder.rightMarginResId);
        height = Math.max(1, Math.round(builder.context.getResources().getDisplayMetrics().density));
    }

    private boolean isLastRow(View view, RecyclerView parent) {
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLastRow(view, parent) ? 0 : height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - rightMargin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isLastRow(child, parent)) {
                int top = child.getBottom() + Math.round(child.getTranslationY());
                canvas.drawRect(left, top, right, top + height, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int colorResId;
        private int leftMarginResId;
        private int rightMarginResId;

        public Builder(Context context) {
            this.context = context;
        }

        /** Takes a colour resource, as its caller hands one. */
        public Builder color(int colorResId) {
            // The library's own color(int) takes a colour value and colorResId(int) takes a
            // resource; this stub's color resolves its argument as a resource id.
            this.colorResId = colorResId;
            return this;
        }

        public Builder marginResId(int leftMarginResId, int rightMarginResId) {
            this.leftMarginResId = leftMarginResId;
            this.rightMarginResId = rightMarginResId;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
