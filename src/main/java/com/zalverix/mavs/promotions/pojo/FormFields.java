package com.zalverix.mavs.promotions.pojo;

import android.widget.Button;
import android.widget.EditText;

/**
 * One field of a promotion form as built on screen: its label, control type and the view made for it.
 */
public class FormFields {
    String label;
    String viewType;
    EditText etName;
    Button btnName;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public EditText getEtName() {
        return etName;
    }

    public void setEtName(EditText etName) {
        this.etName = etName;
    }

    public Button getBtnName() {
        return btnName;
    }

    public void setBtnName(Button btnName) {
        this.btnName = btnName;
    }
}
