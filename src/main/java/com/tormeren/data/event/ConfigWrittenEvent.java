package com.tormeren.data.event;

/**
 * 配置保存成功
 */
public class ConfigWrittenEvent {
}
