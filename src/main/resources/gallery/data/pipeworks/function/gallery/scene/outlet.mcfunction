function pipeworks:gallery/clear
setblock ~8 ~ ~-6 minecraft:water
setblock ~9 ~ ~-6 pipeworks:pump[facing=west]
setblock ~10 ~ ~-6 pipeworks:storage_tank
fill ~11 ~ ~-6 ~14 ~ ~-6 pipeworks:pipe
setblock ~15 ~ ~-6 pipeworks:outlet[facing=east]
fill ~16 ~ ~-7 ~17 ~ ~-5 minecraft:stone
setblock ~16 ~ ~-6 minecraft:air
setblock ~14 ~ ~ minecraft:oak_sign{front_text:{messages:[{text:"outlet",click_event:{action:"run_command",command:"execute positioned ~-14 ~ ~ run function pipeworks:gallery/scene/outlet"}},"","",""]}}
