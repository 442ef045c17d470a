package com.valdano.top.std.blockcodable

/**
 * Marks a type that crosses the block bridge as a map.
 */
interface BlockCodable
