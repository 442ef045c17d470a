package com.alvoto.analytics.models.pjusersmodel;

/**
 * Address of a PJDSDKUser; the SDK sets and reads none of its fields.
 */
public class Address {
}
