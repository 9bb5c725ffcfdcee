package com.lz.ad.expand.material.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.lz.ad.expand.material.R;

/**
 * An editable input field that supports quick text clearing with a trailing clear button.<br>
 * Configure button visibility via {@link #setClearIconVisible(boolean) setClearIconVisible}.
 */
public class ClearEditText extends AppCompatEditText {

    // Clear button icon; taken from the right compound drawable when one is set
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupClearIcon(context);
    }

    /**
     * Index 2 is the right-hand compound drawable. The icon's bounds are shrunk by 5 px, e.g.
     * 48x48 becomes 43x43, because setCompoundDrawables draws with the bounds set here.
     */
    private void setupClearIcon(Context context) {
        // Use the icon already configured on this view; fall back to the clear icon resource from `res`
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(context, R.drawable.exp_clear_edit_text_close);
        }
        // Without any icon no listeners are added, and the field acts as a plain EditText.
        if (clearIcon == null) {
            return;
        }
        // Set clear icon bounds
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth() - 5, clearIcon.getIntrinsicHeight() - 5);

        // Hide the clear button by default
        setClearIconVisible(false);

        // Monitor focus: show the clear button only when focused and there is text
        setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // When focus returns, the icon shows only if text is present.
                setClearIconVisible(!TextUtils.isEmpty(getText()));
            } else {
                setClearIconVisible(false);
            }
        });
        // Monitor the input box content: clear button should show only when there's text.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // This does not check focus, so setting text from code shows the icon on an
                // unfocused field too.
                setClearIconVisible(text.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Handle touch events: clear text if the clear button is tapped.
     *
     * @param event Touch event
     * @return Event handled state
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is non-null only while the clear icon is shown, so taps are ignored
        // while it is hidden.
        if (getCompoundDrawables()[2] != null) {
            // Only the x position is tested, and only on release. With width 600, right padding 20
            // and a 48 px icon, x must lie strictly between 532 and 580, at any height.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Calculate position of the clear button (approximate by icon width)
                boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()))
                    && (event.getX() < (getWidth() - getPaddingRight()));
                if (isInnerWidth) {
                    // Clearing fires onTextChanged, which hides the icon again.
                    setText("");
                }
            }
        }
        // The event still goes to super, so focus and cursor handling are kept.
        return super.onTouchEvent(event);
    }

    /**
     * Set the clear button drawable visibility
     *
     * @param visible Show/hide state
     */
    public void setClearIconVisible(boolean visible) {
        Drawable rightDrawable = visible ? clearIcon : null;
        // The left, top and bottom drawables are kept, and only the right one is swapped.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
    }
}
