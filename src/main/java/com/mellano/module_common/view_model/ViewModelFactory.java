package com.mellano.module_common.view_model;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.peldavio.app.basics.utils.log.LoggerUtils;

public class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Builds the model through its public no-argument constructor. If that fails, the exception is
     * logged and rethrown as a RuntimeException.
     */
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        T viewModel = null;
        try {
            viewModel = modelClass.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            LoggerUtils.printException(e);
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
        return viewModel;
    }
}
