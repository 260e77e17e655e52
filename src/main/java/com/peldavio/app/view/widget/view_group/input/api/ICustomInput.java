/*
 * Contract for a form view that exposes its text, its hint and whether it needs checking.
 */
package com.peldavio.app.view.widget.view_group.input.api;

public interface ICustomInput {

    String getContent();

    String getHint();

    boolean isNeedCheck();
}
