/*
 * Carries everything a dialog shows and how its buttons behave. Builder collects values through
 * chained setters, and build() copies them into the config's fields. All fields except the payload
 * and the entity list are final. BaseDialog.showDialog stores the built config; onClick reads the
 * payload, the need-action flags and the edit-text hint; subclasses such as DownLoadDialog read
 * the text, colors and labels in setDialogData. Unset strings are null and unset ints are 0,
 * except that the title and sure labels carry preset text.
 */
package com.peldavio.app.dialog.widget;

import android.text.SpannableString;

import com.peldavio.app.dialog.widget.list.ListDialogEntity;

import java.io.Serializable;
import java.util.List;

public class DialogConfig {

    /**
     * Caller payload handed back to every sure and cancel callback, replaced by an empty string
     * when null; it is non-final, so it can still be swapped after build.
     */
    public Object object;
    /**
     * Shares the builder's list by reference, because the constructor copies only the reference.
     */
    public List<ListDialogEntity> dialogEntityList;

    public final String title;
    public final String titleColor;

    /**
     * The three content forms are copied independently; nothing here enforces that only one of
     * them is set.
     */
    public final CharSequence charContent;
    public final SpannableString spannableContents;
    public final String content;
    /**
     * DownLoadDialog applies the title, toast and sure colors only when BaseDialog.isCanUserColor
     * accepts the string, e.g. '#333333'.
     */
    public final String contentColor;

    public final String toast, toastColor;
    public final String suffix, suffixColor;

    /**
     * A non-empty hint also switches the sure button in BaseDialog.onClick to onEditTextSure,
     * which bypasses the sure callbacks and the dismissal.
     */
    public final String edittextHint, edittextHintColor;
    public final String edittextValue, edittextValueColor;
    public final String edittextDigits;
    public final int edittextLength;
    public final boolean edittextCanEmpty;

    /**
     * Resource ids default to 0, which Android never assigns to a real resource, so 0 means none
     * was set.
     */
    public final int imgResId;
    public final String imgToast;

    /**
     * Starts as the builder's preset label; DownLoadDialog makes the button INVISIBLE when this is
     * empty or null.
     */
    public final String sure;
    public final String sureColor;
    public final int sureBgResId;
    public final int sureIvResId;

    public final String cancel;
    public final String cancelColor;
    public final int cancelBgResId;
    public final int cancelIvResId;

    /**
     * False by default: a sure click dismisses the dialog and then calls onSureClick(object).
     * True: the dialog stays open and onSureClick(dialog, object) is called instead.
     */
    public final boolean needActionSure;

    /**
     * Same rule for the cancel button: false dismisses the dialog before onCancelClick(object);
     * true keeps it open and calls onCancelClick(dialog, object).
     */
    public final boolean needActionCancel;

    /**
     * showDialog applies this to both back-press cancel and outside-touch cancel.
     */
    public final boolean cancelable;

    public final boolean canEditor;

    /**
     * Copies references field by field, so the list, span and payload objects are shared with the
     * builder and with every config built from it.
     */
    public DialogConfig(Builder builder) {
        object = builder.object;
        dialogEntityList = builder.dialogEntityList;
        title = builder.title;
        titleColor = builder.titleColor;
        charContent = builder.charContent;
        spannableContents = builder.contents;
        content = builder.content;
        contentColor = builder.contentColor;
        toast = builder.toast;
        toastColor = builder.toastColor;
        suffix = builder.suffix;
        suffixColor = builder.suffixColor;
        edittextHint = builder.edittextHint;
        edittextHintColor = builder.edittextHintColor;
        edittextValue = builder.edittextValue;
        edittextValueColor = builder.edittextValueColor;
        edittextDigits = builder.edittextDigits;
        edittextLength = builder.edittextLength;
        edittextCanEmpty = builder.edittextCanEmpty;
        imgResId = builder.imgResId;
        imgToast = builder.imgToast;
        sure = builder.sure;
        sureColor = builder.sureColor;
        sureBgResId = builder.sureBgResId;
        sureIvResId = builder.sureIvResId;
        cancel = builder.cancel;
        cancelColor = builder.cancelColor;
        cancelBgResId = builder.cancelBgResId;
        cancelIvResId = builder.cancelIvResId;
        needActionSure = builder.needActionSure;
        needActionCancel = builder.needActionCancel;
        cancelable = builder.cancelable;
        canEditor = builder.canEditor;
    }

    /**
     * A builder can be reused: each build() yields a new config from the builder's current values,
     * and later setter calls do not change configs already built.
     */
    public static class Builder implements Serializable {

        private Object object;
        private List<ListDialogEntity> dialogEntityList;
        /**
         * Preset title, shown unless setTitle replaces it; setTitle(null) leaves DownLoadDialog's
         * title text empty.
         */
        private String title = "温馨提示";
        private String titleColor;

        private CharSequence charContent;
        private SpannableString contents;
        private String content;
        private String contentColor;

        private String toast, toastColor;
        private String suffix, suffixColor;

        private String edittextHint, edittextHintColor;
        private String edittextValue, edittextValueColor;
        private String edittextDigits;
        private int edittextLength;
        private boolean edittextCanEmpty;

        private int imgResId;
        private String imgToast;

        /**
         * Preset sure label; setSure("") hides the sure button in DownLoadDialog until
         * updateProgress reaches 100.
         */
        private String sure = "确定";
        private String sureColor;
        private int sureBgResId;
        private int sureIvResId;

        private String cancel;
        private String cancelColor;
        private int cancelBgResId;
        private int cancelIvResId;
        private boolean needActionSure = false;

        private boolean needActionCancel = false;

        /**
         * Off by default, so a config built directly cannot be dismissed by back press or outside
         * touch, unlike BaseDialog.showDialog(String), which passes true.
         */
        private boolean cancelable = false;

        public boolean canEditor = false;

        public Builder setObject(Object object) {
            this.object = object;
            return this;
        }

        public Builder setDialogList(List<ListDialogEntity> contents) {
            this.dialogEntityList = contents;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(String titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setCharSequenceContent(CharSequence charContent) {
            this.charContent = charContent;
            return this;
        }

        public Builder setContents(SpannableString contents) {
            this.contents = contents;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentColor(String contentColor) {
            this.contentColor = contentColor;
            return this;
        }

        public Builder setToast(String toast) {
            this.toast = toast;
            return this;
        }

        public Builder setToastColor(String toastColor) {
            this.toastColor = toastColor;
            return this;
        }

        public Builder setSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public Builder setSuffixColor(String suffixColor) {
            this.suffixColor = suffixColor;
            return this;
        }

        public Builder setEdittextHint(String edittextHint) {
            this.edittextHint = edittextHint;
            return this;
        }

        public Builder setEdittextHintColor(String edittextHintColor) {
            this.edittextHintColor = edittextHintColor;
            return this;
        }

        public Builder setEdittextValue(String edittextValue) {
            this.edittextValue = edittextValue;
            return this;
        }

        public Builder setEdittextValueColor(String edittextValueColor) {
            this.edittextValueColor = edittextValueColor;
            return this;
        }

        public Builder setEdittextDigits(String edittextDigits) {
            this.edittextDigits = edittextDigits;
            return this;
        }

        public Builder setEdittextLength(int edittextLength) {
            this.edittextLength = edittextLength;
            return this;
        }

        public Builder setEdittextCanEmpty(boolean edittextCanEmpty) {
            this.edittextCanEmpty = edittextCanEmpty;
            return this;
        }

        public Builder setImgSrc(int imgResId) {
            this.imgResId = imgResId;
            return this;
        }

        public Builder setImgToast(String imgToast) {
            this.imgToast = imgToast;
            return this;
        }

        public Builder setSure(String sure) {
            this.sure = sure;
            return this;
        }

        public Builder setSureColor(String sureColor) {
            this.sureColor = sureColor;
            return this;
        }

        public Builder setSureBgResId(int sureBgResId) {
            this.sureBgResId = sureBgResId;
            return this;
        }

        public Builder setSureIvResId(int sureIvResId) {
            this.sureIvResId = sureIvResId;
            return this;
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setCancelColor(String cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setCancelBgResId(int cancelBgResId) {
            this.cancelBgResId = cancelBgResId;
            return this;
        }

        public Builder setCancelIvResId(int cancelIvResId) {
            this.cancelIvResId = cancelIvResId;
            return this;
        }

        public Builder setNeedActionSure(boolean needActionSure) {
            this.needActionSure = needActionSure;
            return this;
        }

        public Builder setNeedActionCancel(boolean needActionCancel) {
            this.needActionCancel = needActionCancel;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanEditor(boolean canEditor) {
            this.canEditor = canEditor;
            return this;
        }

        /**
         * Each call creates a separate config from the current builder state.
         */
        public DialogConfig build() {
            return new DialogConfig(this);
        }
     }
}
