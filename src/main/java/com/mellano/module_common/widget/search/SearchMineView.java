/*
 * Search bar with a label, a keyword field, a clear icon and a search button; the label and hint
 * come from XML attributes. The clear icon shows only while the field has text. Tapping it empties
 * the field and, like the search button, passes the current text to the listener.
 */
package com.mellano.module_common.widget.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellano.module_common.R;
import com.mellano.module_common.databinding.LayoutSearchMineViewBinding;
import com.peldavio.app.view.widget.view.edittext.EditTextTextWatcher;

// 搜索
public class SearchMineView extends FrameLayout {

    private final LayoutSearchMineViewBinding binding;

    private OnSearchClickListener onSearchClickListener;

    public SearchMineView(@NonNull Context context) {
        this(context, null);
    }

    public SearchMineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchMineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the inflater returns this FrameLayout, so child 0 is the inflated
        // layout root that the binding is bound to.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.layout_search_mine_view, this, true);
        binding = LayoutSearchMineViewBinding.bind(view.getChildAt(0));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SearchMineView);
        String labelText = array.getString(R.styleable.SearchMineView_smv_label_text);
        String editHint = array.getString(R.styleable.SearchMineView_smv_edit_hint);
        array.recycle();
        binding.tvLabel.setText(labelText);
        binding.etKeyword.setHint(editHint);
        // Sets the starting visibility of the clear icon, since the text watcher only reacts to
        // later edits.
        updateResetVisible();

        binding.etKeyword.addTextChangedListener(new EditTextTextWatcher(s -> updateResetVisible()));
        binding.ivReset.setOnClickListener(v -> {
            // Clearing fires the watcher, which hides the icon; the listener then receives an
            // empty string.
            binding.etKeyword.setText("");
            if (onSearchClickListener != null) {
                onSearchClickListener.onSearchClick(getInputText());
            }
        });
        binding.tvSearch.setOnClickListener(v -> {
            // Taps do nothing while no listener is set.
            if (onSearchClickListener != null) {
                onSearchClickListener.onSearchClick(getInputText());
            }
        });
    }

    private void updateResetVisible() {
        if (TextUtils.isEmpty(getInputText())) {
            binding.ivReset.setVisibility(GONE);
        } else {
            binding.ivReset.setVisibility(VISIBLE);
        }
    }

    public String getInputText() {
        return binding.etKeyword.getText().toString();
    }

    public void setOnSearchClickListener(OnSearchClickListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
    }

    public interface OnSearchClickListener {
        void onSearchClick(String text);
    }
}
