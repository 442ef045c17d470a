package com.valdano.top.std.logger

/**
 * A category key that stands for every category.
 */
enum class LogCategoryCompositeType {
    All,
}
