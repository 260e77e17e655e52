/*
 * Lists the stages of road collection that RoadWorkFragment watches.
 */
package com.mellano.module_road_collect.entity

/**
 * @desc 库外路采
 */
enum class RoadCollectStep {
    NONE,

    PREPARE_1,

    EDITOR,

    PREPARE_2,

    COLLECTING,

    DONE
}
