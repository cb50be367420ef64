package com.easyder.wrapper.core.model;

/** dataStr is the raw text of the answer's data. */
public class BaseVo {
    public String dataStr;
}
