package com.mellevia.IEN.api;

import retrofit2.Callback;

public abstract class BaseCallback<T> implements Callback<T> {
}
