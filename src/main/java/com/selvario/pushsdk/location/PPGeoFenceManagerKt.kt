package com.selvario.pushsdk.location
