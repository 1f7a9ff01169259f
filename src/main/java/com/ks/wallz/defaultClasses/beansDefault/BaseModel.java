package com.ks.wallz.defaultClasses.beansDefault;

import androidx.databinding.BaseObservable;

//Extend your all beans with this
public class BaseModel extends BaseObservable {

    /**
     * Subclasses inherit notifyPropertyChanged from BaseObservable for data binding updates.
     */
    public BaseModel() {
    }


}
