/*
 * Makes a range of characters in a TextView bob up and down by giving each character its own span,
 * whose baseline shift is driven by an endlessly repeating ValueAnimator. The Builder clamps the
 * range, replaces the view's text with a spannable copy that carries the spans, and ties every
 * animator to the view's attach state. Animators start when the view is attached, or at once if it
 * already is, and are cancelled when it is detached. Each span's update listener writes the span's
 * current offset and invalidates the view, so the next draw reads the new offset.
 */
package com.draremex.android.test.view.animal;

import android.animation.ValueAnimator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 让TextView中一段文字逐字上下跳动（波浪）的动画；TextView离开窗口时停止
 */
public class JumpingBeans {

    /**
     * One animator per jumping character, in text order; this is the same list the attach listener
     * starts and cancels.
     */
    private final List<ValueAnimator> animators;

    private JumpingBeans(List<ValueAnimator> animators) {
        this.animators = animators;
    }

    public static Builder with(TextView textView) {
        return new Builder(textView);
    }

    public static class Builder {
        private final TextView textView;
        private int start;
        private int end;
        private boolean wave;
        private int loopDuration = 1300;

        Builder(TextView textView) {
            this.textView = textView;
            // With start left at 0 and end at the text length read here, a builder that never
            // calls makeTextJump animates the whole text.
            this.end = textView.getText().length();
        }

        /**
         * Offsets are end-exclusive; they are not checked here but clamped in build, so
         * out-of-range values are accepted.
         */
        public Builder makeTextJump(int start, int end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setIsWave(boolean wave) {
            this.wave = wave;
            return this;
        }

        public Builder setLoopDuration(int loopDuration) {
            this.loopDuration = loopDuration;
            return this;
        }

        public JumpingBeans build() {
            CharSequence text = textView.getText();
            // Clamping example: text length 5, start -2, end 9 gives from 0 and to 5; start 7
            // gives from 5 and to 5, which adds no spans and no animators.
            int from = Math.max(0, Math.min(start, text.length()));
            int to = Math.max(from, Math.min(end, text.length()));
            SpannableStringBuilder sb = new SpannableStringBuilder(text);
            final List<ValueAnimator> animators = new ArrayList<>();
            int count = to - from;
            // The peak lift is a third of the text size in pixels, e.g. a 36 px size jumps 12 px.
            float jumpHeight = textView.getTextSize() / 3f;
            for (int i = from; i < to; i++) {
                // The wave staggers the starts across the first third of a loop: loopDuration 1300
                // and 4 characters give 1300*i/12, that is delays 0, 108, 216 and 325 ms after
                // truncating division.
                long delay = wave && count > 0 ? (long) loopDuration * (i - from) / (count * 3L) : 0;
                BeanSpan span = new BeanSpan(textView, jumpHeight, loopDuration, delay);
                // Each span covers exactly one character, and exclusive bounds keep it from
                // growing over text inserted next to it.
                sb.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                animators.add(span.animator);
            }
            textView.setText(sb);
            textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    for (ValueAnimator animator : animators) {
                        // Skipping animators that are already started keeps a running animator
                        // from restarting out of phase; after a detach has cancelled them,
                        // isStarted is false, so they start again.
                        if (!animator.isStarted()) {
                            animator.start();
                        }
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    for (ValueAnimator animator : animators) {
                        // Cancelling stops the infinite repeat, so a detached view is no longer
                        // invalidated on every frame.
                        animator.cancel();
                    }
                }
            });
            // A non-null window token means the view is already attached, and the attach callback
            // will not fire for that attachment, so the animators start here.
            if (textView.getWindowToken() != null) {
                for (ValueAnimator animator : animators) {
                    animator.start();
                }
            }
            return new JumpingBeans(animators);
        }
    }

    /** 一个字的跳动 */
    private static class BeanSpan extends SuperscriptSpan {
        /**
         * Package-visible so that build can collect it into the shared list.
         */
        final ValueAnimator animator;
        /**
         * Offset in pixels added to the baseline shift; a negative value raises the character.
         */
        private int shift;

        BeanSpan(final TextView textView, float height, int loopDuration, long delay) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(loopDuration);
            animator.setStartDelay(delay);
            // The start delay applies only before the first loop, so the wave's phase offset is
            // kept on every repeat.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            final float h = height;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float t = (Float) animation.getAnimatedValue();
                    // 前半程起跳落下，后半程停在原位
                    shift = t < 0.5f ? (int) (-h * Math.sin(Math.PI * t * 2)) : 0;
                    // Only the TextView is redrawn; the spans read the new shift during that draw.
                    textView.invalidate();
                }
            });
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // The span adds only the animated shift and does not call the superclass, so the usual
            // superscript raise is never applied.
            tp.baselineShift += shift;
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
            // The same shift is applied while measuring, so measuring and drawing use the same
            // offset.
            tp.baselineShift += shift;
        }
    }
}
