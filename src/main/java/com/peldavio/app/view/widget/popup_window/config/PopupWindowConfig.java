/*
 * Carries popup display settings as public fields, filled once from a chaining Builder. Each
 * Builder setter returns the builder, and build copies every builder field into a new config.
 * Later builder changes therefore do not reach configs already built, though the Bitmap object is
 * shared. The editor popup reads the title, edittext and button fields; the bitmap popup reads
 * bitmap, toast, tips, right and the button texts.
 */
package com.peldavio.app.view.widget.popup_window.config;

import android.graphics.Bitmap;

import java.io.Serializable;

public class PopupWindowConfig implements Serializable {
    /**
     * 内容
     */
    public Object object;
    /**
     * bitmap config
     */
    public Bitmap bitmap;
    public String tips;
    public String toast;
    /**
     * Label of the bitmap popup's right-hand text; empty hides it, and tapping it calls onRight.
     */
    public String right;
    /**
     * bottom config
     */
    public String sure;
    /**
     * When both sure and cancel are empty the bitmap popup swaps its button bar for a close
     * control.
     */
    public String cancel;
    /**
     * edittext config
     */
    public boolean edittextCanEditor;
    /**
     * When false, the editor refuses an empty value and toasts the hint.
     */
    public boolean edittextCanEmpty;
    /**
     * Maximum character count; 0 or less means no length filter and a hidden counter.
     */
    public int edittextLength;
    /**
     * Accepted characters, applied through DigitsKeyListener; an empty value leaves the key
     * listener unchanged.
     */
    public String edittextDigits;
    public String edittextHint;
    public String edittextHintColor;
    public String edittextValue;
    public String edittextValueColor;
    /**
     * title config
     */
    public String title;
    /**
     * Applied only if it passes the prefix-and-length check, as #RRGGBB or #AARRGGBB.
     */
    public String titleColor;

    /**
     * Copies each builder field in turn; a field added to Builder needs a matching line here to
     * reach the popups.
     */
    public PopupWindowConfig(Builder builder){
       this.object=builder.object;
        //bitmap
       this.bitmap=builder.bitmap;
       this.toast=builder.toast;
       this.tips=builder.tips;
       this.right=builder.right;
        //bottom
       this.sure=builder.sure;
       this.cancel=builder.cancel;
        //editor
       this.edittextCanEditor=builder.edittextCanEditor;
       this.edittextCanEmpty=builder.edittextCanEmpty;
       this.edittextLength=builder.edittextLength;
       this.edittextDigits=builder.edittextDigits;
       this.edittextHint=builder.edittextHint;
       this.edittextHintColor=builder.edittextHintColor;
       this.edittextValue=builder.edittextValue;
       this.edittextValueColor=builder.edittextValueColor;
        //Title
       this.title=builder.title;
       this.titleColor=builder.titleColor;
    }

    /**
     * Starts with non-empty title, button and hint texts, with editing off, empty input disallowed
     * and no length limit, so an unchanged builder yields a read-only editor whose confirm button
     * just closes it.
     */
    public static class Builder implements Serializable {
        /**
         * 内容
         */
        private Object object;
        /**
         * bitmap config
         */
        private Bitmap bitmap;
        private String toast;
        private String tips;
        private String right;
        /**
         * bottom config
         */
        private String sure="确定";
        public String cancel="取消";
        /**
         * edittext config
         */
        private boolean edittextCanEditor;
        private boolean edittextCanEmpty;
        private int edittextLength;
        private String edittextDigits;
        private String edittextHint="请输入";
        private String edittextHintColor;
        private String edittextValue;
        private String edittextValueColor;
        /**
         * title config
         */
        private String title="温馨提示";
        private String titleColor;

        public Builder setObject(Object object){
            this.object=object;
            return this;
        }
        public Builder setBitmap(Bitmap bitmap){
            this.bitmap=bitmap;
            return this;
        }
        public Builder setToast(String toast){
            this.toast=toast;
            return this;
        }
        public Builder setTips(String tips){
            this.tips=tips;
            return this;
        }
        public Builder setRight(String right){
            this.right=right;
            return this;
        }

        public Builder setTitle(String title){
            this.title=title;
            return this;
        }
        public Builder setTitleColor(String color){
            this.titleColor=color;
            return this;
        }

        public Builder setEdittextHint(String hint){
            this.edittextHint=hint;
            return this;
        }
        public Builder setEdittextHintColor(String color){
            this.edittextHintColor=color;
            return this;
        }
        public Builder setEdittextValue(String string){
            this.edittextValue=string;
            return this;
        }
        public Builder setEdittextValueColor(String color){
            this.edittextValueColor=color;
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
        public Builder setEdittextCanEmpty(boolean canEmpty) {
            this.edittextCanEmpty = canEmpty;
            return this;
        }
        public Builder setSure(String string){
            this.sure=string;
            return this;
        }
        public Builder setCancel(String string){
            this.cancel=string;
            return this;
        }
        public Builder setEdittextCanEditor(boolean edittextCanEditor){
            this.edittextCanEditor=edittextCanEditor;
            return this;
        }

        /**
         * Each call makes a new config from the current builder state, so one builder can produce
         * several variants.
         */
        public PopupWindowConfig build(){
            return new PopupWindowConfig(this);
        }

    }
}
