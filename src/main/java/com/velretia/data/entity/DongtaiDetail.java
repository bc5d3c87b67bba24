package com.velretia.data.entity;

import java.io.Serializable;

//1.为了方便此base类不提取接口   2. 动态详情分为点赞项、评论项、无评论空白项，所以需要转型
public abstract class DongtaiDetail implements Serializable {
}
