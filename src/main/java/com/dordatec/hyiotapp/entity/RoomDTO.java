/*
 * Holds a room name and an id, with no accessors.
 */
package com.dordatec.hyiotapp.entity;

public class RoomDTO {
    /**
     * 房间名称
     */
    private String name;


    /**
     * 家庭id
     */
    private Long id;
}
