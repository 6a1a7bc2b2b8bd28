/*
 * After layout, fixes the bottom margin of the words text view so the gap below its last visible
 * line stays constant; it acts only when the view is cut exactly at that line.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.graphics.Rect;
import android.view.ViewGroup;

import com.ixdarix.knowchat.utils.DensityUtils;

class RecordWordsLayoutTask implements Runnable {
    final SoundRecordFragment fragment;

    RecordWordsLayoutTask(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final Rect firstBounds = new Rect();
        final Rect lastBounds = new Rect();
        // firstIndex is the last line allowed by maxLines: 8 lines with maxLines 5 give firstIndex
        // 4 and lastIndex 7.
        final int firstIndex = Math.min(
                fragment.mTvRecordWords.getLineCount(),
                fragment.mTvRecordWords.getMaxLines()) - 1;
        final int lastIndex = fragment.mTvRecordWords.getLineCount() - 1;
        final int baseline = fragment.mTvRecordWords.getLineBounds(firstIndex, firstBounds);
        fragment.mTvRecordWords.getLineBounds(lastIndex, lastBounds);

        final int viewHeight = fragment.mTvRecordWords.getHeight();
        final int layoutHeight = fragment.mTvRecordWords.getLayout().getHeight();
        // 将文字框高度定好
        final int ellipsisHeight = lastBounds.bottom - firstBounds.bottom;
        // ellipsisHeight is the height of the hidden lines, so equality means the view ends
        // exactly at the bottom of line firstIndex.
        if (firstIndex >= 0 && viewHeight == layoutHeight - ellipsisHeight) {
            int descent = fragment.mTvRecordWords.getPaint().getFontMetricsInt().descent;
            // dif is the space under that line beyond its font descent; subtracting it from 20 dp
            // (40 − 6 = 34 px at density 2) keeps the visible gap the same.
            final int dif = firstBounds.bottom - (baseline + descent);
            final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fragment.mTvRecordWords.getLayoutParams();
            lp.bottomMargin = DensityUtils.dp2px(fragment.getActivity(), 6 + 14) - dif;
            fragment.mTvRecordWords.setLayoutParams(lp);
        }
    }
}
