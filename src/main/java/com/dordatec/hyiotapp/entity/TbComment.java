package com.dordatec.hyiotapp.entity;

/**
 * 产品的评论记录；只读取列表长度，不读字段。
 */
public class TbComment {
}
