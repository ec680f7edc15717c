/*
 * A FrameLayout search bar that switches between a collapsed box and an expanded text editor
 * through expand() and collapse(). onFinishInflate finds the child views by id and wires clicks,
 * keyboard-on-focus, the IME search action and text watching. setSearchFragment must come before
 * any expand, because the end of the expand animation puts that fragment into the content
 * container and sizes the view to the screen height stored there. Each toggle runs a background
 * crossfade, a toolbar slide and shrink when a toolbar was given, a padding animation between 8
 * and 0, and a crossfade of the two roots. The back key, caught before the IME, first hides the
 * keyboard and then collapses.
 */
package com.obdavia.jsmanager.method;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.obdavia.jsmanager.R;
import com.obdavia.jsmanager.fragment.TheCustomerSearchFragment;
import com.obdavia.jsmanager.utils.MUtils;

public class SearchViewLayout extends FrameLayout {

    private FragmentActivity mActivity;
    private FragmentManager mSupportFragmentManager;

    /**
     * Public, static and mutable, so a change affects every instance. It is the length in
     * milliseconds of every animation here, including the fades of the delete button.
     */
    public static int ANIMATION_DURATION = 300;
    private static final String LOG_TAG = SearchViewLayout.class.getSimpleName();

    private ViewGroup mCollapsed;
    private View mCollapsedSearchBox;
    private TextView mCollapsedHint;
    private View mCollapsedIcon;

    private ViewGroup mExpanded;
    private View mExpandedCancel;
    private View mExpandedDelete;

    private TheCustomerSearchFragment mSearchFragment;
    private EditText mExpandedEdit;

    /**
     * Set at the start of expand and collapse rather than when the animation ends, so isExpanded
     * reports the target state while an animation is still running.
     */
    private boolean mIsExpanded = false;
    /**
     * The screen height taken in setSearchFragment, applied as the layout height when an expand
     * animation ends.
     */
    private int mExpandedHeight;
    /**
     * Captured from getHeight() at the start of expand and restored when a collapse animation
     * starts, so the collapsed size survives the full-screen expand.
     */
    private int mCollapsedHeight;

    private SearchListener mSearchListener;
    private SearchBoxListener mSearchBoxListener;
    private Toolbar mToolbar;

    private OnToggleAnimationListener mOnToggleAnimationListener;

    /**
     * A two-layer crossfade: startTransition runs from the collapsed layer to the expanded one,
     * and reverseTransition runs back.
     */
    private TransitionDrawable mBackgroundTransition;
    private Drawable mCollapsedDrawable;
    private Drawable mExpandedDrawable;

    /**
     * Holds only the latest toggle animator; animateStates detaches and cancels the previous one
     * before replacing it.
     */
    private ValueAnimator mAnimator;

    public static interface OnToggleAnimationListener {
        public void onStart(boolean expanding);

        public void onFinish(boolean expanded);
    }

    public static interface SearchListener {
        void onFinished(String searchText);
    }


    public static interface SearchBoxListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(EditText editText, Editable s);
    }

    public void setOnToggleAnimationListener(OnToggleAnimationListener listener) {
        mOnToggleAnimationListener = listener;
    }

    public void setSearchListener(SearchListener listener) {
        mSearchListener = listener;
    }

    /**
     * Overloads setSearchListener by argument type. This one sets the per-keystroke callbacks,
     * while the other sets the submit callback, and the two are independent.
     */
    public void setSearchListener(SearchBoxListener listener) {
        mSearchBoxListener = listener;
    }

    public SearchViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Every id below must exist among the inflated children; a missing view fails at the first
        // use of its field.
        mCollapsed = (ViewGroup) findViewById(R.id.search_collapsed_root);
        mCollapsedIcon = mCollapsed.findViewById(R.id.search_collapsed_ico);
        mCollapsedSearchBox = mCollapsed.findViewById(R.id.search_collapsed_box);
        mCollapsedHint = (TextView) mCollapsed.findViewById(R.id.search_collapsed_hint);
        mExpanded = (ViewGroup) findViewById(R.id.search_expanded_root);
        mExpandedEdit = (EditText) mExpanded.findViewById(R.id.search_expanded_edit);
        mExpandedCancel = mExpanded.findViewById(R.id.search_expanded_cancel);
        mExpandedDelete = mExpanded.findViewById(R.id.search_expanded_delete);


        // A long press on the collapsed box first clicks it, which expands through the shared
        // listener, and then forwards the long press to the editor. Returning false leaves the
        // event unconsumed.
        mCollapsedSearchBox.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mCollapsedSearchBox.performClick();
                mExpandedEdit.performLongClick();
                return false;
            }
        });
        // All three collapsed views share one listener that only expands while collapsed, so
        // repeated taps during the expand do nothing.
        mCollapsed.setOnClickListener(mSearchViewOnClickListener);
        mCollapsedIcon.setOnClickListener(mSearchViewOnClickListener);
        mCollapsedSearchBox.setOnClickListener(mSearchViewOnClickListener);
        // The soft keyboard follows focus, which is why expand(true) shows it just by requesting
        // focus.
        mExpandedEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    MUtils.showInputMethod(view);
                } else {
                    MUtils.hideInputMethod(view);
                }
            }
        });
        MUtils.editFilters(mExpandedEdit);
        // setRawInputType only selects the numeric keyboard; limits on what can be typed come from
        // the filters applied on the line above.
        mExpandedEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);// 数字类型
        mExpandedEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search key submits through callSearchListener, which ignores empty text,
                // then hides the keyboard and consumes the action either way.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    callSearchListener();
                    MUtils.hideInputMethod(v);
                    return true;
                }
                return false;
            }
        });
        mExpandedEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (mSearchBoxListener != null) {
                    mSearchBoxListener.afterTextChanged(mExpandedEdit, s);
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete button fades in only if it is not already visible, so typing more
                // characters does not restart the fade. Emptying the field fades it out.
                if (mExpandedEdit.getText().length() > 0) {
                    if (mExpandedDelete.getVisibility() != View.VISIBLE) {
                        MUtils.fadeIn(mExpandedDelete, ANIMATION_DURATION);
                    }
                } else {
                    MUtils.fadeOut(mExpandedDelete, ANIMATION_DURATION);
                }

                if (mSearchBoxListener != null) {
                    mSearchBoxListener.onTextChanged(s, start, before, count);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mSearchBoxListener != null) {
                    mSearchBoxListener.beforeTextChanged(s, start, count, after);
                }
            }
        });

        mExpandedCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse();
            }
        });
        mExpandedDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which fades the delete button out.
                mExpandedEdit.setText("");
            }
        });

        // Both default layers are transparent, so the background transition shows no change until
        // setTransitionDrawables supplies real drawables.
        mCollapsedDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), android.R.color.transparent));
        mExpandedDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), android.R.color.transparent));

        mBackgroundTransition = new TransitionDrawable(new Drawable[]{mCollapsedDrawable, mExpandedDrawable});
        mBackgroundTransition.setCrossFadeEnabled(true);
        setBackgroundCompat();
        MUtils.setPaddingAll(this, 8);
        // super.onFinishInflate runs after all wiring and the initial padding of 8.
        super.onFinishInflate();
    }

    /**
     * Only stores the toolbar. Without it, toggleToolbar returns early and expand and collapse
     * leave the toolbar untouched.
     */
    public void handleToolbarAnimation(Toolbar toolbar) {
        mToolbar = toolbar;
    }


    /**
     * Must be called before expand: showContentFragment needs the fragment manager and fragment,
     * and mExpandedHeight stays 0 until this runs.
     */
    public void setSearchFragment(FragmentActivity activity, TheCustomerSearchFragment fragment) {
        mActivity = activity;
        mSearchFragment = fragment;
        mSupportFragmentManager = mActivity.getSupportFragmentManager();
        mExpandedHeight = MUtils.getSizeOfScreen(mActivity).y;
    }

    /**
     * Builds a fresh transition at its first layer and resets padding to 8. Calling it while
     * expanded therefore shows the collapsed drawable until the next toggle.
     */
    public void setTransitionDrawables(Drawable mCollapsedDrawable, Drawable mExpandedDrawable) {
        this.mCollapsedDrawable = mCollapsedDrawable;
        this.mExpandedDrawable = mExpandedDrawable;
        mBackgroundTransition = new TransitionDrawable(new Drawable[]{this.mCollapsedDrawable, this.mExpandedDrawable});
        mBackgroundTransition.setCrossFadeEnabled(true);
        setBackgroundCompat();
        MUtils.setPaddingAll(this, 8);
    }

    @SuppressWarnings("deprecation")
    private void setBackgroundCompat() {
        // setBackground exists only from API 16; older versions use the deprecated setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(mBackgroundTransition);
        } else {
            setBackgroundDrawable(mBackgroundTransition);
        }
    }

    /**
     * A null text is ignored, so the current hint stays; this holds for all the hint and text
     * setters below.
     */
    public void setCollapsedHint(String text) {
        if (text != null) {
            mCollapsedHint.setHint(text);
        }
    }

    public void setExpandedHint(String text) {
        if (text != null) {
            mExpandedEdit.setHint(text);
        }
    }

    public void setHint(String text) {
        if (text != null) {
            mCollapsedHint.setHint(text);
            mExpandedEdit.setHint(text);
        }
    }

    public void setExpandedText(String text) {
        if (text != null) {
            mExpandedEdit.setText(text);
        }
    }

    /**
     * The height is read before anything changes so collapse can restore it. The flag only decides
     * whether the editor takes focus and so shows the keyboard; the animations run either way.
     */
    public void expand(boolean animate) {
        mCollapsedHeight = getHeight();
        toggleToolbar(true);
        if (mBackgroundTransition != null) {
            mBackgroundTransition.startTransition(ANIMATION_DURATION);
        }
        mIsExpanded = true;
        animateStates(true, 1f, 0f);
        MUtils.crossFadeViews(mExpanded, mCollapsed, ANIMATION_DURATION);
        if (animate) {
            mExpandedEdit.requestFocus();
        }
    }

    /**
     * Clearing the text also fades out the delete button. The fragment is removed at once, while
     * the views are still fading.
     */
    public void collapse() {
        toggleToolbar(false);

        if (mBackgroundTransition != null) {
            mBackgroundTransition.reverseTransition(ANIMATION_DURATION);
        }
        mExpandedEdit.setText(null);
        mIsExpanded = false;
        animateStates(false, 0f, 1f);
        MUtils.crossFadeViews(mCollapsed, mExpanded, ANIMATION_DURATION);
        hideContentFragment();
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public void setCollapsedIcon(@DrawableRes int iconResource) {
        ((ImageView) mCollapsedIcon).setImageResource(iconResource);
    }

    public void setExpandedBackIcon(@DrawableRes int iconResource) {
        ((ImageView) mExpandedCancel).setImageResource(iconResource);
    }

    public void setExpandedSearchIcon(@DrawableRes int iconResource) {
        ((ImageView) mExpandedDelete).setImageResource(iconResource);
    }

    /**
     * Only acts while collapsed and always expands with focus, so tapping any part of the
     * collapsed bar opens the keyboard.
     */
    private final OnClickListener mSearchViewOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!mIsExpanded) {
                expand(true);
            }
        }
    };

    /**
     * replace puts the fragment into the expanded content container with fade animations; commit
     * is asynchronous, so the fragment appears on a later frame.
     */
    private void showContentFragment() {
        FragmentTransaction ft = mSupportFragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.fade_in_anim_set, R.anim.fade_out_anim_set);
        ft.replace(R.id.search_expanded_content, mSearchFragment);
        ft.commit();
    }

    /**
     * The toolbar height recorded on expand, used as the target when collapse grows the toolbar
     * back; it stays 0 until the first expand with a toolbar.
     */
    int toolbarExpandedHeight = 0;

    /**
     * Without setSearchFragment the manager is null and this only logs; otherwise the fragment is
     * removed.
     */
    private void hideContentFragment() {
        if (mSupportFragmentManager != null) {
            mSupportFragmentManager.beginTransaction().remove(mSearchFragment).commit();
        } else {
            Log.e(LOG_TAG, "Fragment Manager is null. Returning");
        }
    }

    /**
     * For a toolbar 56 px tall, expanding moves it to y -56 and shrinks its height from 56 to 0.
     * Collapsing moves it to y equal to the status bar height and grows it from 0 back to 56.
     */
    private void toggleToolbar(boolean expanding) {
        if (mToolbar == null) {
            return;
        }
        mToolbar.clearAnimation();
        if (expanding) {
            toolbarExpandedHeight = mToolbar.getHeight();
        }
        int translation = expanding ? -1 * toolbarExpandedHeight : ImmersionBar.getStatusBarHeight(mActivity);
        mToolbar.animate()
                .y(translation)
                .setDuration(ANIMATION_DURATION)
                .start();
        MUtils.animateHeight(mToolbar, expanding ? toolbarExpandedHeight : 0,
                expanding ? 0 : toolbarExpandedHeight, ANIMATION_DURATION);
    }

    /**
     * The old animator's listeners are removed before cancel, because cancel also fires
     * onAnimationEnd and would otherwise apply the old direction's end state over the new toggle.
     */
    private void animateStates(final boolean expanding, float start, float end) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(start, end);
        mAnimator.cancel();
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only after expanding does the view drop its padding, show the search fragment
                // and take the full screen height, in that order.
                if (expanding) {
                    MUtils.setPaddingAll(SearchViewLayout.this, 0);
                    showContentFragment();
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.height = mExpandedHeight;
                    setLayoutParams(params);
                } else {
                    MUtils.setPaddingAll(SearchViewLayout.this, 8);
                }

                if (mOnToggleAnimationListener != null) {
                    mOnToggleAnimationListener.onFinish(expanding);
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // The collapsed height is restored as the animation starts, so the padding and
                // crossfade play at the small size.
                if (!expanding) {
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.height = mCollapsedHeight;
                    setLayoutParams(params);
                }
                if (mOnToggleAnimationListener != null) {
                    mOnToggleAnimationListener.onStart(expanding);
                }
            }
        });
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Padding comes from the animated fraction, not the animated value. At fraction
                // 0.25 the raw value is 2, so expanding sets 8 − 2 = 6 and collapsing sets 2;
                // expanding thus goes from 8 to 0 and collapsing from 0 to 8.
                int padding = (int) (8 * animation.getAnimatedFraction());
                if (expanding) {
                    padding = 8 - padding;
                }
                MUtils.setPaddingAll(SearchViewLayout.this, padding);
            }
        });
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.start();
    }

    /**
     * Null or empty text does not reach the listener, and neither does any text when no listener
     * is set.
     */
    private void callSearchListener() {
        Editable text = mExpandedEdit.getText();
        if (text != null && text.length() > 0) {
            if (mSearchListener != null) {
                mSearchListener.onFinished(text.toString());
            }
        }
    }

    /**
     * Only a BACK key-down while expanded is handled. If MUtils.hideInputMethod returns true, that
     * press is consumed after hiding the keyboard, and the next press collapses. Other keys and
     * actions pass through.
     */
    private final View.OnKeyListener mSearchEditTextLayoutListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == event.ACTION_DOWN && isExpanded()) {
                    if ((MUtils.hideInputMethod(v)) == true) {
                        return true;
                    }
                    collapse();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Runs before the IME sees the key, so BACK can be handled even while the keyboard is open.
     * When the listener returns false, normal pre-IME dispatch continues.
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (mSearchEditTextLayoutListener != null) {
            if (mSearchEditTextLayoutListener.onKey(SearchViewLayout.this, event.getKeyCode(), event)) {
                return true;
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
