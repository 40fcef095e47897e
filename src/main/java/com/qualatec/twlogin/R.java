package com.qualatec.twlogin;

public final class R {
}
