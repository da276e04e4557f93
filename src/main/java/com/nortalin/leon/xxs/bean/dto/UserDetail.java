package com.nortalin.leon.xxs.bean.dto;

/**
 * 某个用户的个人主页信息
 */
public class UserDetail extends User {
}
