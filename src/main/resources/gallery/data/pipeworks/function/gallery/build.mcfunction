# Three scenes a row, 24 blocks apart east; rows 16 north.
function pipeworks:gallery/scene/pipes
execute positioned ~24 ~ ~ run function pipeworks:gallery/scene/buckets
execute positioned ~48 ~ ~ run function pipeworks:gallery/scene/one_fluid
execute positioned ~ ~ ~-16 run function pipeworks:gallery/scene/breaking
execute positioned ~24 ~ ~-16 run function pipeworks:gallery/scene/tank_level
execute positioned ~48 ~ ~-16 run function pipeworks:gallery/scene/creative_pipe
execute positioned ~ ~ ~-32 run function pipeworks:gallery/scene/pump
execute positioned ~24 ~ ~-32 run function pipeworks:gallery/scene/outlet
execute positioned ~48 ~ ~-32 run function pipeworks:gallery/scene/dismantle
