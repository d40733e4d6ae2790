# A plot: 24 east, 16 north, 8 up from its corner.
fill ~ ~ ~-15 ~23 ~7 ~ minecraft:air
