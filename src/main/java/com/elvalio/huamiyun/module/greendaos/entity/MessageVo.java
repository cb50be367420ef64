/*
 * The latest push message's title and text, shown on the message tab.
 */
package com.elvalio.huamiyun.module.greendaos.entity;

public class MessageVo {
    public String title;
    public String text;
}
