package com.lz.ad.common.data;

import androidx.lifecycle.MutableLiveData;

/**
 * 设置相同的值不会回调到LiveData的观察者
 * Sets up the same value, does not call back to LiveData's observer.
 */
public class DistinctLiveData<T> extends MutableLiveData<T> {

    public DistinctLiveData(T value) {
        super(value);
    }

    public DistinctLiveData() {
    }

    /**
     * Numbers compare by double value, so Integer 1 equals Long 1L. Strings compare by content.
     * Any other type counts as equal only when it is the same instance.
     */
    private boolean isSameValue(Object value, Object newValue) {
        if (value == null && newValue == null) {
            return true;
        }
        if (value != null && newValue != null) {
            if (value instanceof Number && newValue instanceof Number) {
                return Double.compare(((Number) value).doubleValue(), ((Number) newValue).doubleValue()) == 0;
            }
            if (value instanceof String && newValue instanceof String) {
                return value.equals(newValue);
            }
            if (value == newValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void postValue(T value) {
        // Not compared here: getValue() does not include a post still waiting to be delivered.
        // The delivery goes through setValue, which compares against the value then current.
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        final T v = getValue();
        if (isSameValue(v, value)) {
            return;
        }
        super.setValue(value);
    }

}
