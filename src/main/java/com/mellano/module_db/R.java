package com.mellano.module_db;

public final class R {
    private R() {
    }
}
