package com.mellano.module_common.communication;

import java.io.Serializable;

/**
 * 消息体：LiveDataBus 各 key 通道和 RxBus（同意隐私协议后开始完整初始化）传递的消息
 */
public class LiveDataMsg implements Serializable {
}
