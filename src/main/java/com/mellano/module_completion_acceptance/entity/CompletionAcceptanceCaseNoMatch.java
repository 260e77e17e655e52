package com.mellano.module_completion_acceptance.entity;

import java.io.Serializable;

/**
 * 核验任务匹配案件号的结果。调用方只看它是否为空：匹配成功时有值，失败时为 null
 */
public class CompletionAcceptanceCaseNoMatch implements Serializable {
}
