/*
 * A titled row with a select marker, configured from styled XML attributes; tapping the row area
 * flips the selection when editing is allowed and reports the new state to the callback. The
 * marker image's selected state is what the user sees, and isSelect and getSelectContent read it
 * from there, while the select field keeps the value the click handler flips. setType only swaps
 * the marker's background selector.
 */
package com.peldavio.app.view.widget.view_group.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.view.widget.R;
import com.view.widget.databinding.LayoutCustomItemWithSelectBinding;

/**
 * 多选item
 */
public class CustomItemWithSelect extends FrameLayout {
    public interface ICallback{
        default void onSelect(boolean isSelect){}
    }
    private final LayoutCustomItemWithSelectBinding binding;
    private boolean select;
    private boolean editor;
    private ICallback callback;

    public CustomItemWithSelect(@NonNull Context context) {
        this(context, null);
    }

    public CustomItemWithSelect(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItemWithSelect(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Missing attributes fall back to type 0 (square selector), not selected and editable; the
        // title may be null.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomItem);
        int type = array.getInt(R.styleable.CustomItem_custom_item_type,0);
        String title = array.getString(R.styleable.CustomItem_item_title);
        select = array.getBoolean(R.styleable.CustomItem_item_default_select,false);
        editor = array.getBoolean(R.styleable.CustomItem_item_can_editor,true);
        array.recycle();
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the call returns this view, so its first child is the root of the
        // inflated layout.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.layout_custom_item_with_select,this,true); // 绑定id
        View rootView = viewGroup.getChildAt(0); // 得到根布局，但是不能设置参数
        binding = LayoutCustomItemWithSelectBinding.bind(rootView);
        setTitle(title);
        setType(type);
        binding.imageView.setSelected(select);
        // Only clicks on layout_2 toggle; when editor is false the tap is ignored and no callback
        // fires.
        binding.layout_2.setOnClickListener((v)->{
            if(!editor) return;
            // The field is flipped first so the image and the callback both get the same new
            // value, e.g. false becomes true for both.
            this.select = !select;
            binding.imageView.setSelected(select);
            if(callback != null) callback.onSelect(this.select);
        });

    }

    public void setTitle(String newTitle){
        if(binding == null) return;
        binding.textView.setText(newTitle);

    }

    public void setType(int type){
        if(binding == null) return;
        if(type == 1)  binding.imageView.setBackgroundResource(R.drawable.selector_select);
        else  binding.imageView.setBackgroundResource(R.drawable.selector_select_square);// square
    }

    /**
     * Changing the state in code updates the marker but never calls the callback.
     */
    public void setSelect(boolean select){
        if(binding == null) return;
        this.select = select;
        binding.imageView.setSelected(select);
    }
    /**
     * Only gates tap toggling; setSelect still changes the state while editing is off.
     */
    public void setEditor(boolean editor){
        this.editor = editor;
    }

    /**
     * 检测选择按钮是否被选择
     */
    public boolean isSelect(){
        // Reads the marker image, so the result matches what is shown even if the select field
        // differs.
        return binding.imageView.isSelected();
    }
    /**
     * Returns the title text when selected and an empty string otherwise.
     */
    public String getSelectContent(){
        if(binding == null) return "";
        String content = "";
        if(binding.imageView.isSelected()){
            content = binding.textView.getText().toString();
        }
        return content;
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }
}
