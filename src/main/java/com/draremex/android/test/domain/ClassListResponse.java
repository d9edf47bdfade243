package com.draremex.android.test.domain;

public class ClassListResponse {
}
