function pipeworks:gallery/clear
setblock ~6 ~ ~-6 minecraft:water
setblock ~7 ~ ~-6 pipeworks:pump[facing=west]
fill ~8 ~ ~-6 ~10 ~ ~-6 pipeworks:pipe
setblock ~11 ~ ~-6 pipeworks:storage_tank
setblock ~22 ~ ~-6 minecraft:lava
setblock ~21 ~ ~-6 pipeworks:pump[facing=east]
setblock ~20 ~ ~-6 pipeworks:storage_tank
setblock ~14 ~ ~ minecraft:oak_sign{front_text:{messages:[{text:"pump",click_event:{action:"run_command",command:"execute positioned ~-14 ~ ~ run function pipeworks:gallery/scene/pump"}},"","",""]}}
